// Stand-in for the Zendesk SDK's zendesk.support.request.RequestActivity (not served): the
// "contact us" screen; its builder gives the Intent that opens it with the tags given.
package zendesk.support.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import zendesk.commonui.UiConfig;

public class RequestActivity extends Activity {
    public static final String EXTRA_TAGS = "zendesk.tags";

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String[] tags;

        public Builder withTags(String... tags) {
            this.tags = tags;
            return this;
        }

        public UiConfig config() {
            String[] given = tags;
            return intent -> {
                if (given != null) {
                    intent.putExtra(EXTRA_TAGS, given);
                }
            };
        }

        public Intent intent(Context context, UiConfig... configs) {
            Intent intent = new Intent(context, RequestActivity.class);
            config().addTo(intent);
            for (UiConfig config : configs) {
                config.addTo(intent);
            }
            return intent;
        }
    }
}
