/*
 * Stand-in for Realm's @PrimaryKey (io.realm), whose served library needs a native core that
 * doesn't load on the JVM. Marks the field that copyToRealmOrUpdate replaces by.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
