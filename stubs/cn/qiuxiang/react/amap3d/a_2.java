// Stand-in for the AMap 3D package, empty here.
package cn.qiuxiang.react.amap3d;

public class a_2 extends com.facebook.react.d.b_2 {
}
