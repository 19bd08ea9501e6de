/*
 * Generic RecyclerView adapter that creates each row's ViewBinding by calling the static inflate
 * of the class onCreateView returns, then lets the subclass fill it in onBindView. The framework's
 * getItemViewType delegates to the subclass overload with the row's item, and the resulting type
 * reaches both onCreateView and onBindView. The data list is held by reference: the mutators
 * change it and then notify the RecyclerView.
 */
package com.app.xx1rjk33.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

/**
 * Base of every list adapter: each row is the ViewBinding class that {@link #onCreateView}
 * names, bound by {@link #onBindView}; a click on a row goes to the item click listener.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {
    public Context context;
    public ArrayList<T> data;
    /**
     * Read when a row is clicked, not when it is bound, so a listener set after binding still
     * receives clicks.
     */
    private OnItemClickListener<T> listener;

    public BaseAdapter(ArrayList<T> data) {
        this.data = data;
    }

    public abstract Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType);

    public abstract void onBindView(ViewBinding binding, T item, int position, int viewType, ArrayList<T> list);

    public abstract int getItemViewType(int position, T item);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // context is taken from the parent on the first view creation and stays null until then.
        context = parent.getContext();
        try {
            // Uses the three-argument inflate with attachToParent false, because RecyclerView
            // attaches the row view itself.
            ViewBinding binding = (ViewBinding) onCreateView(parent, viewType)
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Throws IndexOutOfBoundsException if data shrank without a notify call.
        T item = data.get(position);
        onBindView(holder.binding, item, position, getItemViewType(position), data);
        // The click reports the item and position captured at the last bind of this holder.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v, item, position);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Supplies the row's item to the subclass's two-argument overload, so view types can
        // depend on the data.
        return getItemViewType(position, data.get(position));
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public ArrayList<T> getData() {
        return data;
    }

    public void setData(ArrayList<T> data) {
        this.data = data;
        // notifyDataSetChanged makes every row rebind against the new list.
        notifyDataSetChanged();
    }

    /**
     * Appends to the shared list and notifies only the new last index; for a list of 4 items,
     * index 4 is inserted.
     */
    public void addData(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    /**
     * Same effect as setData: swaps the list reference and rebinds every row.
     */
    public void refreshData(ArrayList<T> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    public void removeDataAll() {
        // Clears the list in place, so any other holder of the same list sees it empty too.
        data.clear();
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept as the base ViewBinding type; onBindView implementations cast it to the class their
         * onCreateView returned.
         */
        public final ViewBinding binding;

        public ViewHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener<T> {
        void onClick(View view, T item, int position);
    }
}
