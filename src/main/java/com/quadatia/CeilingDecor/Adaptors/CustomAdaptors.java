/*
 * Shows a list of PojoClass records in a RecyclerView. Each row loads the record's image URL into
 * its ImageView through Glide, and tapping the row starts nextPageActivity with that record's id
 * and image URL as extras. The constructor keeps the given context and list by reference, and
 * getItemCount reads the list's current size, so the list must not be null.
 */
package com.quadatia.CeilingDecor.Adaptors;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quadatia.CeilingDecor.Data.PojoClass;
import com.quadatia.CeilingDecor.R;
import com.quadatia.CeilingDecor.UI.nextPageActivity;

import java.util.List;

public class CustomAdaptors extends RecyclerView.Adapter<CustomAdaptors.myViewHolder>{
    Context mcontext;
    List<PojoClass> body;
    public CustomAdaptors(Context mcontext, List<PojoClass> body)
    {
        this.mcontext=mcontext;
        this.body=body;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_block,null);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder myViewHolder, int i) {
        final String imageUrl=body.get(i).image;
        // Glide.with(mcontext) ties this image load to the context given to the constructor rather
        // than to the row's view.
        Glide.with(mcontext).load(imageUrl).into(myViewHolder.img);
        // id and imageUrl are captured final so the click listener sends the values of this position
        // even after the holder is reused for another row.
        final String id=body.get(i).id;
        myViewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Intent intent=new Intent(mcontext,nextPageActivity.class);
               // The receiving activity has to read back the same keys, idnum and imagename, to
               // get these values.
               intent.putExtra("idnum",id);
               intent.putExtra("imagename",imageUrl);
                mcontext.startActivity(intent);
            }
        });

    }



    @Override
    public int getItemCount() {
        return body.size();
    }

    public class myViewHolder extends RecyclerView.ViewHolder{
        ImageView img;
        RelativeLayout relativeLayout;
        public myViewHolder(@NonNull View itemView){
            super(itemView);

            // Both lookups expect single_block to contain views with ids ImgRecycle and
            // singleRelative; if either is missing, the field is null and onBindViewHolder throws
            // when it uses it.
            img=itemView.findViewById(R.id.ImgRecycle);
           relativeLayout=itemView.findViewById(R.id.singleRelative);
        }
    }
}
