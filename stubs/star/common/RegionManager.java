// Stands in for the host's manager of a simulation's regions.
package star.common;

public class RegionManager extends Group<Region>
{
  public Region createEmptyRegion()
  {
    Region region = new Region();
    add(region);
    return region;
  }
}
