/*
 * Asks the server for update info off the main thread, then parses the reply and offers the update
 * back on the main thread. Gson maps the response's "data" field onto UpdateInfoBean, and its
 * version is compared with the installed version name. In manual mode a progress dialog is shown
 * while the request runs, and a toast appears when no newer version exists.
 */
package com.cyvitra.coach.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cyvitra.coach.R;
import com.cyvitra.coach.update.bean.UpdateInfoBean;
import com.cyvitra.coach.update.util.ApkUtils;
import com.cyvitra.coach.update.util.AppUtils;
import com.cyvitra.coach.update.util.HttpUtils;
import com.cyvitra.coach.update.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateCheckTask extends AsyncTask<Void, Integer, String> {
    private Context context;
    private boolean isManualCheck;
    private ProgressDialog progressDialog;

    UpdateCheckTask(Context context, boolean isManualCheck) {
        this.context = context;
        this.isManualCheck = isManualCheck;

    }

    @Override
    protected void onPreExecute() {
        if (isManualCheck) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getString(R.string.android_auto_update_dialog_checking));
            progressDialog.show();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // The dialog is dismissed first so it never stays on screen, even when an empty result
        // skips parsing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (TextUtils.isEmpty(result)) {
            return;
        }
        parseUpdateInfo(result);
    }

    private void parseUpdateInfo(String result) {
        try {
            LogUtils.logError("CheckUpdateTask", "更新接口请求结果：" + result);
            JSONObject obj = new JSONObject(result);
            // A reply without a "data" field throws JSONException, which is logged and ends the
            // check silently.
            String data = obj.getString("data");

            Gson gson = new Gson();
            UpdateInfoBean updateInfo = gson.fromJson(data, UpdateInfoBean.class);
            if (updateInfo == null) {
                return;
            }
            LogUtils.logError("CheckUpdateTask", "updateInfoBean：" + updateInfo);

            final String versionName = updateInfo.getVersion();
            LogUtils.logError("CheckUpdateTask", "versionName：" + versionName);
            String versionNameCurrent = AppUtils.getVersionName(context);
            // The dialog appears only when ApkUtils judges the server version newer than the
            // installed one.
            if (ApkUtils.isNewerVersion(versionNameCurrent, versionName)) {
                LogUtils.logError("CheckUpdateTask", "APP有更新！");
                // 现在有更新
                UpdateDialog.showUpdateDialog(context, updateInfo);
            } else {
                if (isManualCheck) {
                    Toast.makeText(context, context.getString(R.string.android_auto_update_toast_no_new_update),
                            Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            LogUtils.logError("CheckUpdateTask", "parse json error");
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        return fetchUpdateInfo(params);
    }


    protected String fetchUpdateInfo(Void... params) {
        // This runs on the AsyncTask worker thread; onPostExecute ignores an empty or null reply.
        return HttpUtils.sendPutRequest("https://api.example/upgrade/detection", context);
    }

}
