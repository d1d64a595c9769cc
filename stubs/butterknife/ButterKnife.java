/*
 * Stand-in for butterknife.ButterKnife (Jake Wharton's ButterKnife), joining its two eras that the
 * sources use side by side. The 8+ era (Unbinder, internal.Utils, DebouncingOnClickListener, the
 * annotations) is served by com.jakewharton:butterknife:8.8.1; this class replaces only that
 * library's ButterKnife facade, because the 7 era's API (ButterKnife.Finder, ButterKnife.ViewBinder,
 * $$ViewBinder classes) lives nested inside the same class name. Written from the callers.
 */
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Binds annotated fields and methods of a target to views. For each class from the target's own
 * upwards it looks for the generated {@code Target_ViewBinding} (8+ era, a constructor taking the
 * target and the source view) and then for {@code Target$$ViewBinder} (7 era, a {@link ViewBinder}
 * driven by a {@link Finder}); the first one found binds, and binds its superclasses itself.
 */
public final class ButterKnife {

    private static final String TAG = "ButterKnife";

    private static boolean debug;

    /** What was found for a class: a _ViewBinding constructor, a $$ViewBinder, or nothing. */
    private static final Map<Class<?>, Object> BINDINGS = new LinkedHashMap<>();

    private static final Object NONE = new Object();

    private ButterKnife() {
        throw new AssertionError("No instances.");
    }

    /** Where a 7-era binder looks views up: in a view, an activity or a dialog. */
    public enum Finder {
        VIEW {
            @Override
            protected View findView(Object source, int id) {
                return ((View) source).findViewById(id);
            }

            @Override
            public Context getContext(Object source) {
                return ((View) source).getContext();
            }
        },
        ACTIVITY {
            @Override
            protected View findView(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }

            @Override
            public Context getContext(Object source) {
                return (Activity) source;
            }
        },
        DIALOG {
            @Override
            protected View findView(Object source, int id) {
                return ((Dialog) source).findViewById(id);
            }

            @Override
            public Context getContext(Object source) {
                return ((Dialog) source).getContext();
            }
        };

        protected abstract View findView(Object source, int id);

        public abstract Context getContext(Object source);

        /** The view with this id; fails naming the field or method ({@code who}) that needs it. */
        public <T> T findRequiredView(Object source, int id, String who) {
            T view = findOptionalView(source, id, who);
            if (view == null) {
                String name = getResourceName(source, id);
                throw new IllegalStateException("Required view '" + name + "' with ID " + id + " for " + who
                        + " was not found. If this view is optional add '@Nullable' (fields) or"
                        + " '@Optional' (methods) annotation.");
            }
            return view;
        }

        /** The view with this id, or null when the layout has none. */
        @SuppressWarnings("unchecked")
        public <T> T findOptionalView(Object source, int id, String who) {
            return (T) findView(source, id);
        }

        /** The view as the field's type; fails naming the field when the layout holds another type. */
        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            try {
                return (T) view;
            } catch (ClassCastException e) {
                if (who == null) {
                    throw new AssertionError();
                }
                throw new IllegalStateException("View '" + getResourceName(view, id) + "' with ID " + id
                        + " for " + who + " was of the wrong type. See cause for more info.", e);
            }
        }

        private String getResourceName(Object source, int id) {
            try {
                Context context = source instanceof View ? ((View) source).getContext() : getContext(source);
                return context.getResources().getResourceEntryName(id);
            } catch (RuntimeException e) {
                return String.valueOf(id);
            }
        }
    }

    /** A 7-era generated binder ({@code Target$$ViewBinder}). */
    public interface ViewBinder<T> {
        void bind(Finder finder, T target, Object source);

        void unbind(T target);
    }

    public static void setDebug(boolean debug) {
        ButterKnife.debug = debug;
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView(), Finder.ACTIVITY, target);
    }

    public static Unbinder bind(View target) {
        return bind(target, target, Finder.VIEW, target);
    }

    public static Unbinder bind(Dialog target) {
        return bind(target, target.getWindow().getDecorView(), Finder.DIALOG, target);
    }

    public static Unbinder bind(Object target, Activity source) {
        return bind(target, source.getWindow().getDecorView(), Finder.ACTIVITY, source);
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, source, Finder.VIEW, source);
    }

    public static Unbinder bind(Object target, Dialog source) {
        return bind(target, source.getWindow().getDecorView(), Finder.DIALOG, source);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(View view, int id) {
        return (T) view.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(Dialog dialog, int id) {
        return (T) dialog.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    private static Unbinder bind(final Object target, View sourceView, Finder finder, Object source) {
        Object binding = findBinding(target.getClass());
        if (binding instanceof Constructor) {
            try {
                return ((Constructor<? extends Unbinder>) binding).newInstance(target, sourceView);
            } catch (IllegalAccessException | InstantiationException e) {
                throw new RuntimeException("Unable to invoke " + binding, e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException("Unable to create binding instance.", cause);
            }
        }
        if (binding instanceof ViewBinder) {
            final ViewBinder<Object> viewBinder = (ViewBinder<Object>) binding;
            viewBinder.bind(finder, target, source);
            return new Unbinder() {
                private boolean unbound;

                @Override
                public void unbind() {
                    if (unbound) {
                        throw new IllegalStateException("Bindings already cleared.");
                    }
                    unbound = true;
                    viewBinder.unbind(target);
                }
            };
        }
        if (debug) {
            Log.d(TAG, "No binding found for " + target.getClass().getName());
        }
        return Unbinder.EMPTY;
    }

    /** The _ViewBinding constructor or $$ViewBinder instance nearest to {@code cls}, or null. */
    private static synchronized Object findBinding(Class<?> cls) {
        Object cached = BINDINGS.get(cls);
        if (cached != null) {
            return cached == NONE ? null : cached;
        }
        String name = cls.getName();
        Object binding = null;
        if (!name.startsWith("android.") && !name.startsWith("java.") && !name.startsWith("androidx.")) {
            ClassLoader loader = cls.getClassLoader();
            try {
                Class<?> bindingClass = Class.forName(name + "_ViewBinding", true, loader);
                binding = bindingClass.getConstructor(cls, View.class);
            } catch (ClassNotFoundException e) {
                try {
                    binding = Class.forName(name + "$$ViewBinder", true, loader).newInstance();
                } catch (ClassNotFoundException e2) {
                    binding = cls.getSuperclass() == null ? null : findBinding(cls.getSuperclass());
                } catch (IllegalAccessException | InstantiationException e2) {
                    throw new RuntimeException("Unable to create view binder for " + name, e2);
                }
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Unable to find binding constructor for " + name, e);
            }
        }
        BINDINGS.put(cls, binding == null ? NONE : binding);
        return binding;
    }
}
