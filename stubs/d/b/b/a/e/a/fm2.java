// Stand-in for the ads SDK's fallback initialisation status (ads are not rebuilt).
package d.b.b.a.e.a;

public class fm2 {

    public fm2(em2 settingManager) {
    }
}
