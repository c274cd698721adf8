// Stand-in for the ads SDK's ads service (ads are not rebuilt): it only records what it is given.
package d.b.b.a.e.a;

import d.b.b.a.c.b_2;

public class wk2 {

    public na initializer;
    public boolean started;
    public String appId;

    public void s3(na initializer) {
        this.initializer = initializer;
    }

    public void t0() {
        started = true;
    }

    public void r6(String appId, b_2<?> callback) {
        this.appId = appId;
    }
}
