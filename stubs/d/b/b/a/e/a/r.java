// Stand-in for the ads SDK's feature flag (ads are not rebuilt): a flag with its default value.
package d.b.b.a.e.a;

public class r<T> {

    public final T a;

    public r(T defaultValue) {
        this.a = defaultValue;
    }
}
