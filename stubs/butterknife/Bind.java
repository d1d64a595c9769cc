/*
 * Stand-in for butterknife.Bind, the field/method binding annotation of ButterKnife 7. ButterKnife
 * 8.8.1 (served) renamed it BindView; the 7-era classes still carry it. Only the generated
 * $$ViewBinder classes act on it, so it is kept in class files only, as ButterKnife 7 kept it.
 */
package butterknife;

import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.RetentionPolicy.CLASS;

/** Binds a field to the view with the given id (or a list/array field to the views with these ids). */
@Retention(CLASS)
@Target(FIELD)
public @interface Bind {
    /** View ID(s) to which the field will be bound. */
    int[] value();
}
