// Stands in for the host's key of a server object; objects live in one process, so it holds the object.
package star.base.neo;

public class ClientServerObjectKey
{
  private final Object object;

  public ClientServerObjectKey(Object object)
  {
    this.object = object;
  }

  public Object getObject()
  {
    return object;
  }
}
