// Stands in for the host's manager of a simulation's interfaces: each is its type and two boundaries.
package star.common;

import java.util.List;

public class InterfaceManager extends Group<List<Object>>
{
  public void createBoundaryInterface(Boundary boundary0, Boundary boundary1, String type, boolean inPlace)
  {
    add(List.of(type, boundary0, boundary1));
  }
}
