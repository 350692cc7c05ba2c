// Stand-in for the Zendesk SDK's zendesk.commonui.UiConfig (not served): the settings a support
// screen opens with, written into the Intent that opens it.
package zendesk.commonui;

import android.content.Intent;

public interface UiConfig {
    void addTo(Intent intent);
}
