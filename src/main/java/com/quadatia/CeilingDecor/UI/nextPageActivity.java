package com.quadatia.CeilingDecor.UI;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quadatia.CeilingDecor.R;

/** The page of a picked design: its picture large, its idnum as the title. */
public class nextPageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next_page);
        // The keys "idnum" and "imagename" must match the extras the grid's click puts in the
        // Intent.
        setTitle(getIntent().getStringExtra("idnum"));
        ImageView img = findViewById(R.id.nextImage);
        // Glide loads asynchronously.
        Glide.with(this).load(getIntent().getStringExtra("imagename")).into(img);
    }
}
