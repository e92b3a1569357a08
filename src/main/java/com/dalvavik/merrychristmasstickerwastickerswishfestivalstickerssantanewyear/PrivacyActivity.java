/*
 * Displays the privacy layout and returns to BtnActivity, rather than to whatever screen lies
 * below, on both the system back key and a tap on the backbtn image.
 */
package com.dalvavik.merrychristmasstickerwastickerswishfestivalstickerssantanewyear;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

public class PrivacyActivity extends Activity {

    ImageView backButton;

    @Override
    public void onBackPressed(){

        // super finishes this activity. BtnActivity is then started with CLEAR_TOP so an existing
        // instance is reused and the screens above it are cleared.
        super.onBackPressed();

        Intent intent = new Intent(PrivacyActivity.this, BtnActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle){
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_privacy);

        backButton = findViewById(R.id.backbtn);

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tap is routed through onBackPressed so both exits share one navigation path.
                PrivacyActivity.this.onBackPressed();
            }
        });
    }

}
