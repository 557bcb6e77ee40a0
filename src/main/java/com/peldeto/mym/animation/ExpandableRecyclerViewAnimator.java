/*
 * Extends the advrecyclerview default item animator, keeping its add, remove and move managers but
 * swapping the change manager for one that slides views. addPendingAnimation records the old
 * view's current translation and alpha, ends any running animations, and places the new view at
 * the opposite offset with alpha 0 before queuing the change. The library later builds an
 * animation for each holder: the old view translates by the move distance, and the new view
 * returns to zero offset and full opacity. The end callbacks reset translation and alpha so
 * recycled views start neutral.
 */
package com.peldeto.mym.animation;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.animator.BaseItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.impl.ChangeAnimationInfo;
import com.h6ah4i.android.widget.advrecyclerview.animator.impl.ItemChangeAnimationManager;

/**
 * Animateur par défaut dont l'animation de changement est remplacée par une simple translation.
 */
public class ExpandableRecyclerViewAnimator extends RefactoredDefaultItemAnimator {
    @Override
    protected void onSetup() {
        // Called by the base animator during setup; only the change manager differs from the
        // library defaults.
        setItemAddAnimationsManager(new DefaultItemAddAnimationManager(this));
        setItemRemoveAnimationManager(new DefaultItemRemoveAnimationManager(this));
        setItemChangeAnimationsManager(new DefaultItemNoAnimationManager(this));
        setItemMoveAnimationsManager(new DefaultItemMoveAnimationManager(this));
    }

    protected static class DefaultItemNoAnimationManager
            extends ItemChangeAnimationManager {
        public DefaultItemNoAnimationManager(BaseItemAnimator itemAnimator) {
            super(itemAnimator);
        }

        @Override
        protected void onCreateChangeAnimationForOldItem(ChangeAnimationInfo ChangeAnimationInfo) {

            // Old view moves by the full distance over getDuration() and keeps its alpha.
            final ViewPropertyAnimatorCompat animator = ViewCompat.animate(ChangeAnimationInfo.oldHolder.itemView);

            animator.setDuration(getDuration());
            animator.translationX(ChangeAnimationInfo.toX - ChangeAnimationInfo.fromX);
            animator.translationY(ChangeAnimationInfo.toY - ChangeAnimationInfo.fromY);
            startActiveItemAnimation(ChangeAnimationInfo, ChangeAnimationInfo.oldHolder, animator);
        }

        @Override
        protected void onCreateChangeAnimationForNewItem(ChangeAnimationInfo ChangeAnimationInfo) {
            // Animates from the offset and zero alpha set in addPendingAnimation back to rest; no
            // duration is set here, unlike for the old view.
            final ViewPropertyAnimatorCompat animator = ViewCompat.animate(ChangeAnimationInfo.newHolder.itemView);
            animator.translationX(0);
            animator.translationY(0);
            animator.alpha(1);
            startActiveItemAnimation(ChangeAnimationInfo, ChangeAnimationInfo.newHolder, animator);
        }

        @Override
        protected void onAnimationEndedSuccessfully(ChangeAnimationInfo ChangeAnimationInfo, RecyclerView.ViewHolder item) {
            // Clears translation and alpha so the holder can be reused without a leftover shift or
            // transparency.
            final View view = item.itemView;
            ViewCompat.setTranslationX(view, 0);
            ViewCompat.setTranslationY(view, 0);
            ViewCompat.setAlpha(view, 1);
        }

        @Override
        protected void onAnimationEndedBeforeStarted(ChangeAnimationInfo ChangeAnimationInfo, RecyclerView.ViewHolder item) {
            final View view = item.itemView;
            ViewCompat.setTranslationX(view, 0);
            ViewCompat.setTranslationY(view, 0);
            ViewCompat.setAlpha(view, 1);
        }

        @Override
        protected void onAnimationCancel(ChangeAnimationInfo ChangeAnimationInfo, RecyclerView.ViewHolder item) {

        }

        @Override
        public boolean addPendingAnimation(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
            // Captured before endAnimation, because ending a running animation snaps the view to
            // its final values.
            final float prevTranslationX = ViewCompat.getTranslationX(oldHolder.itemView);
            final float prevTranslationY = ViewCompat.getTranslationY(oldHolder.itemView);
            final float prevAlpha = ViewCompat.getAlpha(oldHolder.itemView);
            endAnimation(oldHolder);

            // Subtracts the translation still applied, e.g. fromX 0, toX 100, prev 30 gives deltaX
            // 70; the float is truncated to int.
            final int deltaX = (int) (toX - fromX - prevTranslationX);
            final int deltaY = (int) (toY - fromY - prevTranslationY);
            // recover prev translation state after ending animation
            ViewCompat.setTranslationX(oldHolder.itemView, prevTranslationX);
            ViewCompat.setTranslationY(oldHolder.itemView, prevTranslationY);
            ViewCompat.setAlpha(oldHolder.itemView, prevAlpha);
            if (newHolder != null && newHolder.itemView != null) {
                // carry over translation values
                endAnimation(newHolder);
                ViewCompat.setTranslationX(newHolder.itemView, -deltaX);
                ViewCompat.setTranslationY(newHolder.itemView, -deltaY);
                ViewCompat.setAlpha(newHolder.itemView, 0);
            }
            // Queues the original coordinates; returning true tells RecyclerView to call
            // runPendingAnimations later.
            enqueuePendingAnimationInfo(new ChangeAnimationInfo(oldHolder, newHolder, fromX, fromY, toX, toY));
            return true;
        }
    }
}
