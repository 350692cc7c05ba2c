// Stand-in for the Zendesk SDK's zendesk.core.Zendesk (not served): holds the account the support
// screens belong to once the app initialises it.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    private String url;

    public void init(Context context, String url, String applicationId, String clientId) {
        this.url = url;
    }

    public boolean isInitialized() {
        return url != null;
    }
}
