/*
 * Binds the annotated fields of FireWorkToUpListFragment to views inside a given root, wires its
 * three tab buttons to onViewClick, and undoes all of this in unbind. The constructor looks up
 * each view by id, and the required-view lookups throw if a view is missing or has the wrong type.
 * The three button views are also kept here so that unbind can remove their listeners. One binding
 * serves one fragment view and cannot be used again after unbind.
 */
package com.bravirex.fireworks.mychat.module.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravirex.fireworks.mychat.R;

public class FireWorkToUpListFragment_ViewBinding implements Unbinder  {
	/**
	 * Cleared first in unbind; a null here marks the binding as released.
	 */
	private FireWorkToUpListFragment target;

	/**
	 * Held only so that unbind can detach the click listeners set in the constructor.
	 */
	private View richoneClickView;
	private View richtwoClickView;
	private View richthreeClickView;

	/**
	 * Must run on the UI thread. source is the root view the fragment inflated, and every lookup
	 * searches inside it.
	 */
	@UiThread
	public FireWorkToUpListFragment_ViewBinding(final FireWorkToUpListFragment target, View source) {
		this.target = target;

		View view;
		target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class)
		;
		// Each button is fetched once as a plain View for the listener and then cast for the
		// field. The description string names both uses for the error message.
		view = Utils.findRequiredView(source, R.id.richone_bt, "field 'richone_bt' and method 'onViewClick'");
		target.richone_bt = Utils.castView(view, R.id.richone_bt, "field 'richone_bt'", Button.class);
		richoneClickView = view;
		// DebouncingOnClickListener ignores further clicks until the current one has been handled,
		// so quick repeated taps on a tab send a single request.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View v ) {
				target.onViewClick( v );
			}
		});
		view = Utils.findRequiredView(source, R.id.richtwo_bt, "field 'richtwo_bt' and method 'onViewClick'");
		target.richtwo_bt = Utils.castView(view, R.id.richtwo_bt, "field 'richtwo_bt'", Button.class);
		richtwoClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View v ) {
				target.onViewClick( v );
			}
		});
		view = Utils.findRequiredView(source, R.id.richthree_bt, "field 'richthree_bt' and method 'onViewClick'");
		target.richthree_bt = Utils.castView(view, R.id.richthree_bt, "field 'richthree_bt'", Button.class);
		richthreeClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View v ) {
				target.onViewClick( v );
			}
		});
		target.llRank = Utils.findRequiredViewAsType(source, R.id.ll_rank, "field 'llRank'", RelativeLayout.class)
		;
		target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
		target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
		target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
		target.tvDiff = Utils.findRequiredViewAsType(source, R.id.tv_diff, "field 'tvDiff'", TextView.class);
		target.ivHeadOne = Utils.findRequiredViewAsType(source, R.id.ivHeadOne, "field 'ivHeadOne'", ImageView.class)
		;
		target.ivHeadTwo = Utils.findRequiredViewAsType(source, R.id.ivHeadTwo, "field 'ivHeadTwo'", ImageView.class)
		;
		target.ivHeadThree = Utils.findRequiredViewAsType(source, R.id.ivHeadThree, "field 'ivHeadThree'", ImageView.class)
		;
		target.tvNameOne = Utils.findRequiredViewAsType(source, R.id.tvNameOne, "field 'tvNameOne'", TextView.class);
		target.tvNameTwo = Utils.findRequiredViewAsType(source, R.id.tvNameTwo, "field 'tvNameTwo'", TextView.class);
		target.tvNameThree = Utils.findRequiredViewAsType(source, R.id.tvNameThree, "field 'tvNameThree'", TextView.class)
		;
		target.tvIdOne = Utils.findRequiredViewAsType(source, R.id.tvIdOne, "field 'tvIdOne'", TextView.class);
		target.tvIdTwo = Utils.findRequiredViewAsType(source, R.id.tvIdTwo, "field 'tvIdTwo'", TextView.class);
		target.tvIdThree = Utils.findRequiredViewAsType(source, R.id.tvIdThree, "field 'tvIdThree'", TextView.class);
	}

	/**
	 * Nulls every field the constructor set and removes the three click listeners, so the views
	 * can be released along with the layout.
	 */
	@Override
	@CallSuper
	public void unbind() {
		FireWorkToUpListFragment target = this.target;
		// A second call throws, because target was cleared by the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recycler = null;
		target.richone_bt = null;
		target.richtwo_bt = null;
		target.richthree_bt = null;
		target.llRank = null;
		target.ivHead = null;
		target.tvRank = null;
		target.tvDesc = null;
		target.tvDiff = null;
		target.ivHeadOne = null;
		target.ivHeadTwo = null;
		target.ivHeadThree = null;
		target.tvNameOne = null;
		target.tvNameTwo = null;
		target.tvNameThree = null;
		target.tvIdOne = null;
		target.tvIdTwo = null;
		target.tvIdThree = null;

		richoneClickView.setOnClickListener( null );
		richoneClickView = null;
		richtwoClickView.setOnClickListener( null );
		richtwoClickView = null;
		richthreeClickView.setOnClickListener( null );
		richthreeClickView = null;


	}
}
