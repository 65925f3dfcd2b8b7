/*
 * Drives a RecyclerView list with a single view type from three functions. One inflates a
 * ViewBinding per row, one decides whether two items are the same for ListAdapter's diffing, and
 * one fills a row's binding from its item and position. Created rows are wrapped in a
 * BindingViewHolder, and binding hands that stored binding back to the fill function.
 */
package ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import androidx.viewbinding.ViewBinding;

import viewholder.BindingViewHolder;
import viewholder.ItemDiffCallback;

/**
 * 适用于简单的有一种类型，只通过ViewBinding便可获取数据所在视图的适配器
 **/
public final class ViewBindingAdapter<DATA, VB extends ViewBinding> extends ListAdapter<DATA, BindingViewHolder> {

    private final Function3<LayoutInflater, ViewGroup, Boolean, VB> inflateBinding;

    private final Function2<DATA, DATA, Boolean> areItemsTheSame;

    private final Function3<VB, DATA, Integer, Unit> bindItem;

    public ViewBindingAdapter(
            Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflateBinding,
            Function2<? super DATA, ? super DATA, Boolean> compareTheSame,
            Function3<? super VB, ? super DATA, ? super Integer, Unit> bindItem
    ) {
        // ListAdapter diffs each list passed to submitList using the callback built from
        // compareTheSame.
        super(new ItemDiffCallback<>(compareTheSame));

        //noinspection unchecked
        this.inflateBinding = (Function3<LayoutInflater, ViewGroup, Boolean, VB>) inflateBinding;
        // Narrowing the wildcard function types to exact ones is unchecked, but it lets these
        // functions be invoked with the concrete argument types used below.
        this.areItemsTheSame = (Function2<DATA, DATA, Boolean>) compareTheSame;
        this.bindItem = (Function3<VB, DATA, Integer, Unit>) bindItem;
    }

    /**
     * Calling through a raw Function3 accepts the holder's binding without a cast to VB. viewType
     * is not consulted because every row has the same layout.
     */
    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        ((Function3) bindItem).invoke(holder.getBinding(), getItem(position), position);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself. The parent is
        // still passed so the row gets layout params from it.
        VB binding = inflateBinding.invoke(LayoutInflater.from(parent.getContext()), parent, false);
        return new BindingViewHolder(binding);
    }
}
