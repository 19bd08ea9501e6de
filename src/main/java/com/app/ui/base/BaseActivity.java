/*
 * Generic base activity for screens that use a ViewBinding. onCreate finds the binding class from
 * the subclass's type argument, calls its static inflate, shows the root view, and only then calls
 * initActivity. As a result, binding and context are always set when a subclass's initActivity
 * runs.
 */
package com.app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;

/**
 * Base of every screen: inflates the ViewBinding named by the type argument, shows it and
 * hands over to {@link #initActivity(Bundle)}.
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    public T binding;
    public Context context;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the first type argument of the direct superclass, so a screen must extend
        // BaseActivity<SomeBinding> directly; with an intermediate class between them, this cast
        // fails.
        Class<T> type = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // Calls the binding class's static inflate(LayoutInflater); any reflective failure is
            // rethrown as IllegalStateException and ends onCreate.
            binding = (T) type.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        setContentView(binding.getRoot());
        // context is set before initActivity so subclasses can use it there.
        context = this;
        initActivity(savedInstanceState);
    }

    public abstract void initActivity(Bundle savedInstanceState);
}
