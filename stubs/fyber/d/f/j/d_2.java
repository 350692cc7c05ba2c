// Stands in for the Fyber SDK's com.fyber.requesters.RequestError.
package d.f.j;

public final class d_2 {
    private final String mDescription;

    public d_2(String description) {
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }
}
