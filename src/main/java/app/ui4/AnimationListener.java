/*
 * One AnimatorListenerAdapter that serves many uses, selected by mode and acting on target, whose
 * runtime type must match the mode or the cast fails. Start, end and cancel each switch on mode;
 * unlisted modes fall to the adapter's default on start and cancel. onAnimationEnd handles modes 0
 * to 7 itself and sends mode 8 and any other value to the ActionBarOverlayLayout branch. Mode 2
 * disables target and its field a on start and re-enables both on end or cancel. Mode 4 applies
 * one tint per entry on start and full tint lists on end.
 */
package app.ui4;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import dg.m_2;

import dh.c_2;

import g4.u_2;

import h4.e_2;

import java.lang.ref.Reference;
import java.util.ArrayList;

import lh.f;

import th.i_2;

public final class AnimationListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int mode;

    public AnimationListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationCancel(Animator animator) {
        // Only modes 2 and 8 react to cancel. Mode 2 re-enables here as on end, so a cut-short
        // animation never leaves the target disabled.
        switch (this.mode) {
            case 2:
                m_2 m_2Var = (m_2) this.target;
                m_2Var.setEnabled(true);
                m_2Var.a.setEnabled(true);
                return;
            case 8:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                // Same reset as the end path: w is cleared and j set false.
                actionBarOverlayLayout.w = null;
                actionBarOverlayLayout.j = false;
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                ((HideBottomViewOnScrollBehavior) this.target).h = null;
                return;
            case 1:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;
                // I(5) runs before the layout request. U is a weak reference, so the request is
                // skipped when U is null or its referent is gone.
                bottomSheetBehavior.I(5);
                Reference reference = bottomSheetBehavior.U;
                if (reference != null && reference.get() != null) {
                    ((View) bottomSheetBehavior.U.get()).requestLayout();
                }
                return;
            case 2:
                m_2 m_2Var = (m_2) this.target;
                m_2Var.setEnabled(true);
                m_2Var.a.setEnabled(true);
                return;
            case 3:
                ((u_2) this.target).m();
                // After calling m(), the listener detaches itself, so later runs of the same
                // animator do not call m() again.
                animator.removeListener(this);
                return;
            case 4:
                e_2 e_2Var = (e_2) this.target;
                // Loops over a copy of e, so changes to e during the loop do not affect it. When
                // several entries carry a color list, each is applied in turn and the last one
                // stays.
                ArrayList arrayList = new ArrayList(e_2Var.e);
                for (int i = 0; i < arrayList.size(); i++) {
                    ColorStateList colorStateList = ((dh.a) arrayList.get(i)).b.o;
                    if (colorStateList != null) {
                        e_2Var.setTintList(colorStateList);
                    }
                }
                return;
            case 5:
                f fVar = (f) this.target;
                // Mode 5 puts b back at zero vertical translation and then calls b(0.0f).
                fVar.b.setTranslationY(0.0f);
                fVar.b(0.0f);
                return;
            case 6:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                // Mirrors mode 1: w(5) first, then a layout request only while the weak reference
                // p still holds a view.
                sideSheetBehavior.w(5);
                Reference reference2 = sideSheetBehavior.p;
                if (reference2 != null && reference2.get() != null) {
                    ((View) sideSheetBehavior.p.get()).requestLayout();
                }
                return;
            case 7:
                i_2 i_2Var = (i_2) this.target;
                // q() is called before r is started.
                i_2Var.q();
                i_2Var.r.start();
                return;
            default:
                // Reached by mode 8 and any unlisted value, so such targets must be
                // ActionBarOverlayLayout.
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                actionBarOverlayLayout.w = null;
                actionBarOverlayLayout.j = false;
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 2:
                m_2 m_2Var = (m_2) this.target;
                m_2Var.setEnabled(false);
                m_2Var.a.setEnabled(false);
                return;
            case 4:
                e_2 e_2Var = (e_2) this.target;
                ArrayList arrayList = new ArrayList(e_2Var.e);
                for (int i = 0; i < arrayList.size(); i++) {
                    c_2 c_2Var = ((dh.a) arrayList.get(i)).b;
                    ColorStateList colorStateList = c_2Var.o;
                    if (colorStateList != null) {
                        // On start, each entry's list gives one color for state s, falling back to
                        // its default color. The end handler later replaces this with the whole
                        // list.
                        e_2Var.setTint(colorStateList.getColorForState(c_2Var.s, colorStateList.getDefaultColor()));
                    }
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
