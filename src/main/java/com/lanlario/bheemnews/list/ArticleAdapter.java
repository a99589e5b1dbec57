/*
 * Binds a list of Article objects to RecyclerView rows. onCreateViewHolder inflates list_row, and
 * ArticleHolder looks up its four views once. onBindViewHolder then fills those views from the
 * article at the given position and sets the tap action. The list is held by reference, so
 * getItemCount reads its current size.
 */
package com.lanlario.bheemnews.list;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlario.bheemnews.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ArticleHolder> {

    Context c;
    ArrayList<Article> articles;

    public ArticleAdapter(Context c, ArrayList<Article> articles) {
        this.c = c;
        this.articles = articles;
    }

    @Override
    public ArticleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new ArticleHolder(LayoutInflater.from(c).inflate(R.layout.list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ArticleHolder holder, int position) {
        // final so the click lambda below can capture it.
        final Article article = articles.get(position);
        holder.txt_Title.setText(article.title);
        holder.txt_Description.setText(article.description);
        holder.txt_Date.setText(article.pubdate);
        // An article whose description had no anchor has no image and no link.
        Picasso.with(c).load(article.image).into(holder.img_Article);
        // Set again on every bind, because a recycled holder would otherwise open the link of the
        // article it showed before.
        holder.itemView.setOnClickListener(v -> {
            if (article.link != null) {
                // ACTION_VIEW with the link's URI lets the system pick an app that can show it; a
                // null link makes the tap do nothing.
                c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(article.link)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    static class ArticleHolder extends RecyclerView.ViewHolder {
        TextView txt_Title, txt_Description, txt_Date;
        ImageView img_Article;

        ArticleHolder(View itemView) {
            super(itemView);
            txt_Title = itemView.findViewById(R.id.txt_title);
            txt_Description = itemView.findViewById(R.id.txt_description);
            txt_Date = itemView.findViewById(R.id.txt_date);
            img_Article = itemView.findViewById(R.id.img_article);
        }
    }
}
