// Stand-in for the ads SDK's adapter initializer (ads are not rebuilt).
package d.b.b.a.e.a;

public class na {
}
