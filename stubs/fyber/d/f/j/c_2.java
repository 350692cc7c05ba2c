// Stands in for the Fyber SDK's com.fyber.requesters.RequestCallback under its caller's names:
// onAdAvailable = g, onRequestError = a.
package d.f.j;

import android.content.Intent;

public interface c_2 {
    void g(Intent intent);

    void a(d_2 requestError);
}
