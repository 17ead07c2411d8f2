/*
 * Base activity that adds two public text-view fields, one for a title and one for a subtitle.
 */
package app.main;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

@SuppressLint({"Registered"})
public class TitledActivity extends AppCompatActivity {

    public TextView titleView;
    public TextView subtitleView;

}
