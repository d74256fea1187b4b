// Stands in for the host's object groups and managers: objects in the order they were added.
package star.common;

import java.util.Vector;

public class Group<T>
{
  private final Vector<T> objects = new Vector<>();

  public Vector<T> getObjects()
  {
    return objects;
  }

  public void add(T object)
  {
    objects.add(object);
  }

  public void addObjects(Vector<? extends T> more)
  {
    objects.addAll(more);
  }
}
