// Stand-in for com.like.LikeButton (LikeButton library, not served): a heart that toggles its
// liked state on click and tells its OnLikeListener.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class LikeButton extends TextView {
    private boolean liked;
    private OnLikeListener likeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setLiked(false);
        setOnClickListener(v -> {
            setLiked(!liked);
            if (likeListener != null) {
                if (liked) {
                    likeListener.liked(this);
                } else {
                    likeListener.unLiked(this);
                }
            }
        });
    }

    public void setLiked(Boolean status) {
        liked = status != null && status;
        // This stub shows a text heart and plays no animation, unlike the LikeButton library,
        // which draws icon images and animates a like.
        setText(liked ? "\u2665" : "\u2661");
        setSelected(liked);
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }
}
