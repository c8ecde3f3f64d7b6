/*
 * Declares the annotation text that each variable type must supply.
 */
package don;

public interface Variable
{
   public abstract String getAnnotation();
}
