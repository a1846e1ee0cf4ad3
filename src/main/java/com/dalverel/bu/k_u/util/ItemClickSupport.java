/*
 * The constructor registers an attach listener, so every row view gets the one shared click
 * listener when it is attached. addTo creates the instance, and setOnItemClickListener returns
 * this for chaining. The listener may be set or replaced later, because the click handler reads it
 * at tap time.
 */
package com.dalverel.bu.k_u.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds row taps to a RecyclerView: a tap on a row calls the listener with that row's adapter
 * position.
 */
public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    final RecyclerView recyclerView;
    OnItemClickListener onItemClickListener;

    final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // The position is read when the tap happens. NO_POSITION, such as for a row being
                // removed, is dropped and not reported.
                int position = recyclerView.getChildViewHolder(v).getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClicked(recyclerView, position, v);
                }
            }
        }
    };

    ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(onClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }
}
