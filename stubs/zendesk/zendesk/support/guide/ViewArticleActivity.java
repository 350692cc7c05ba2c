// Stand-in for the Zendesk SDK's zendesk.support.guide.ViewArticleActivity (not served): one help
// article; its builder gives the Intent that opens it with the article id and configs given.
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import zendesk.commonui.UiConfig;

public class ViewArticleActivity extends Activity {
    public static final String EXTRA_ARTICLE_ID = "zendesk.article_id";

    public static Builder builder(long articleId) {
        return new Builder(articleId);
    }

    public static final class Builder {
        private final long articleId;

        Builder(long articleId) {
            this.articleId = articleId;
        }

        public Intent intent(Context context, UiConfig... configs) {
            Intent intent = new Intent(context, ViewArticleActivity.class)
                .putExtra(EXTRA_ARTICLE_ID, articleId);
            for (UiConfig config : configs) {
                config.addTo(intent);
            }
            return intent;
        }
    }
}
