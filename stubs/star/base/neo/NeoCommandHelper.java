// Stands in for the host's helper that passes objects to a command.
package star.base.neo;

import java.util.Vector;

public class NeoCommandHelper
{
  public static void addClientServerObjectsTo(NeoProperty args, String name, Vector<?> objects)
  {
    args.put(name, new Vector<Object>(objects));
  }
}
