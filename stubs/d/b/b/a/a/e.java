// Stand-in for the ads SDK's ad request (ads are not rebuilt).
package d.b.b.a.a;

public class e {

    public e(a builder) {
    }

    /** Builder of a request. */
    public static class a {
    }
}
