// Stands in for the host's command arguments and results: named values.
package star.base.neo;

import java.util.HashMap;

public class NeoProperty extends HashMap<String, Object>
{
  public ClientServerObjectKey getObjectKey(String name, Object registry)
  {
    return new ClientServerObjectKey(get(name));
  }
}
