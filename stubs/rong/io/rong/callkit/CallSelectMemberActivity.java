// Stand-in for the IM SDK's call kit: the group-call member picker; calls are not available, so it
// says so and closes without a result.
package io.rong.callkit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class CallSelectMemberActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "暂不支持通话", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
