// Stand-in for the Zendesk SDK's zendesk.support.guide.HelpCenterActivity (not served): the help
// centre; its builder gives the Intent that opens it with the category ids and configs given.
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import zendesk.commonui.UiConfig;

public class HelpCenterActivity extends Activity {
    public static final String EXTRA_CATEGORY_IDS = "zendesk.category_ids";

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private long[] categoryIds = new long[0];

        public Builder withArticlesForCategoryIds(Long... ids) {
            categoryIds = new long[ids.length];
            for (int i = 0; i < ids.length; i++) {
                categoryIds[i] = ids[i];
            }
            return this;
        }

        public Intent intent(Context context, UiConfig... configs) {
            Intent intent = new Intent(context, HelpCenterActivity.class)
                .putExtra(EXTRA_CATEGORY_IDS, categoryIds);
            for (UiConfig config : configs) {
                config.addTo(intent);
            }
            return intent;
        }
    }
}
