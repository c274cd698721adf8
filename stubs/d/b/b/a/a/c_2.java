// Stand-in for the ads SDK's interstitial listener (ads are not rebuilt).
package d.b.b.a.a;

public interface c_2 {

    /** The interstitial was closed. */
    void m();
}
