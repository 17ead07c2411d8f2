/*
 * Unchecked wrapper that carries the original failure as its cause, so callers need no throws
 * clause.
 */
package app.di;

/**
 * Thrown by DependencyContainer when a component cannot be created (androidx.startup's
 * StartupException).
 */
public final class InitializationException extends RuntimeException {

   public InitializationException(Throwable cause) {
      super(cause);
   }
}
