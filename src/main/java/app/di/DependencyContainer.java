/*
 * Builds and caches singleton objects from Component classes, creating each component's declared
 * dependencies first. resolve runs under one static lock shared by all containers and keeps one
 * instance per class in instances. It uses the caller-supplied resolving set to detect a class
 * that depends on itself through a chain.
 */
package app.di;

import android.content.Context;
import android.os.Build;

import androidx.tracing.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class DependencyContainer {

   public static volatile DependencyContainer instance;
   public static final Object lock = new Object();
   public final Context appContext;
   public final HashSet creating;
   public final HashMap instances;


   public DependencyContainer(Context context) {
      this.appContext = context.getApplicationContext();
      this.creating = new HashSet<>();
      this.instances = new HashMap<>();
   }

   /**
    * Resolution is depth-first: if A depends on B, resolving A adds A to the set, resolves and
    * stores B, then creates and stores A. A cycle reached directly throws IllegalStateException.
    * From a nested call that exception is wrapped in InitializationException like any other
    * failure, and a class whose creation failed stays in resolving.
    */
   public final Object resolve(Class clazz, HashSet resolving) {
      Object result;
      synchronized(lock) {
         boolean tracing = Trace.isEnabled();
         try {
            if(tracing) {
               String simpleName = clazz.getSimpleName();
               if(Build.VERSION.SDK_INT >= 18) {
                  Trace.beginSection(simpleName);
               }
            }

            if(resolving.contains(clazz)) {
               throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", clazz.getName()));
            }

            if(!this.instances.containsKey(clazz)) {
               resolving.add(clazz);

               try {
                  Component component = (Component) clazz.getDeclaredConstructor().newInstance();
                  List dependencies = component.dependencies();
                  if(!dependencies.isEmpty()) {
                     for(Class dependency : (List<Class>) dependencies) {
                        if(!this.instances.containsKey(dependency)) {
                           this.resolve(dependency, resolving);
                        }
                     }
                  }

                  result = component.create(this.appContext);
                  resolving.remove(clazz);
                  this.instances.put(clazz, result);
               } catch (Throwable e) {
                  throw new InitializationException(e);
               }
            } else {
               result = this.instances.get(clazz);
            }
         } finally {
            Trace.endSection();
         }
      }

      return result;
   }
}
