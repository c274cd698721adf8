// Stand-in for the ads SDK's holder of its flags (ads are not rebuilt).
package d.b.b.a.e.a;

public class pj2 {

    public static final pj2 j = new pj2();
    public final c0 f = new c0();
}
