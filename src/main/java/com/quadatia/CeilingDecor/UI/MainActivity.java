/*
 * Requests the design list once when the activity is created and shows it in a two-column grid.
 * The request runs asynchronously through Retrofit's enqueue, so the grid has no adapter until a
 * reply arrives. A reply with a body becomes the grid's adapter. A reply without a body, or a
 * failed call, only shows a long toast.
 */
package com.quadatia.CeilingDecor.UI;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatia.CeilingDecor.Adaptors.CustomAdaptors;
import com.quadatia.CeilingDecor.Data.PojoClass;
import com.quadatia.CeilingDecor.R;
import com.quadatia.CeilingDecor.Rest.APIclient;
import com.quadatia.CeilingDecor.Rest.APIinterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The launcher: fetches the designs and shows them in a grid of two columns. */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        APIclient.urlHit().create(APIinterface.class).callObj().enqueue(new Callback<List<PojoClass>>() {
            @Override
            public void onResponse(Call<List<PojoClass>> call, Response<List<PojoClass>> response) {
                // Retrofit leaves the body null for a non-2xx reply, so a 404 shows the toast
                // "Error 404" and the grid keeps no adapter.
                if (response.body() == null) {
                    Toast.makeText(MainActivity.this, "Error " + response.code(), Toast.LENGTH_LONG).show();
                    return;
                }
                // The adapter is set only here, so an empty list still gets an adapter, with zero
                // items.
                recyclerView.setAdapter(new CustomAdaptors(MainActivity.this, response.body()));
            }

            @Override
            public void onFailure(Call<List<PojoClass>> call, Throwable t) {
                Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
