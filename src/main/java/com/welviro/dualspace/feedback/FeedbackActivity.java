/*
 * Collects feedback text. A tap on send trims the text and refuses an empty result with a toast.
 * Otherwise it hands a FeedbackRequest to ApiClient, thanks the user and closes without waiting
 * for the reply. The two view fields are set only through their ViewInject ids.
 */
package com.welviro.dualspace.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talrobex.framework.utils.AppContext;
import com.welviro.dualspace.R;
import com.welviro.dualspace.api.ApiClient;
import com.welviro.dualspace.api.ApiRequest;
import com.welviro.dualspace.base.BaseActivity;
import com.welviro.dualspace.util.inject.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A text field and a send button: the text goes to the server and the screen closes.
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.et_feedback)
    private EditText feedbackText;

    @ViewInject(id = R.id.btn_send)
    private View sendButton;

    public static Intent createIntent() {
        return new Intent(AppContext.getContext(), FeedbackActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Nothing in this class assigns sendButton, so it must already be bound from its
        // ViewInject id when this runs.
        sendButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        String text = feedbackText.getText().toString().trim();
        // Trimming first means a field holding only spaces counts as empty.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The thanks toast and finish follow right after the request is handed over, whatever its
        // result turns out to be.
        ApiClient.getInstance().execute(new FeedbackRequest(text));
        Toast.makeText(this, R.string.feedback_thanks, Toast.LENGTH_SHORT).show();
        finish();
    }

    static final class FeedbackRequest implements ApiRequest {
        private final String text;

        FeedbackRequest(String text) {
            this.text = text;
        }

        @Override
        public final String getApiName() {
            return "feedback";
        }

        @Override
        public final JSONObject getParams() throws JSONException {
            // The body is a single JSON object, for example {"content":"slow start"}.
            return new JSONObject().put("content", text);
        }

        @Override
        public final boolean onResult(boolean success, JSONObject result) {
            // Passes the server's success flag back unchanged; the reply body is not read.
            return success;
        }
    }
}
