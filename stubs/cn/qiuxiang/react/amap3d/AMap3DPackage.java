// Stand-in for the AMap 3D package, empty here.
package cn.qiuxiang.react.amap3d;

public class AMap3DPackage extends com.facebook.react.shell.MainReactPackage {
}
