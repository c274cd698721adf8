// Stand-in for the support library's activity helpers (not served): the callbacks an activity
// may implement.
package c.i.b;

public class b_2 {

    /** Receives the result of a permission request. */
    public interface a {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    /** Checks a permission request's code. */
    public interface b_3 {
        void b(int requestCode);
    }
}
