package dradalin.armyphotosuit.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import dradalin.armyphotosuit.R;

/**
 * Home: Start opens the suit grid, My Creation the saved images. Back goes to the exit screen.
 */
public class First_App_Activity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_app);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        findViewById(R.id.btn_start).setOnClickListener(this);
        findViewById(R.id.btn_my_creation).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                startActivity(new Intent(this, Suit_menu_Activity.class));
                break;

            case R.id.btn_my_creation:
                startActivity(new Intent(this, My_Creation_Activity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The exit screen's dialog brings the user back here with No.
        startActivity(new Intent(this, exit_activity.class));
        finish();
    }
}
