// Stands in for the host's manager of a simulation's parts.
package star.common;

public class SimulationPartManager extends Group<GeometryPart>
{
  public GeometryPart getPart(String name)
  {
    for(GeometryPart part : getObjects())
      if(part.getPresentationName().equals(name))
        return part;
    throw new IllegalArgumentException("No part named " + name);
  }
}
