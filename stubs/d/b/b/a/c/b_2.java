// Stand-in for the ads SDK's wrapper of one object (ads are not rebuilt).
package d.b.b.a.c;

public class b_2<T> {

    public final T a;

    public b_2(T object) {
        this.a = object;
    }
}
