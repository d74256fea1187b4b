// Stands in for the host's CAD part, read from a text file of one face a line, "SURFACE X Y Z":
// the faces are its patches, in file order. The composite flag, the id attribute name and the
// transform that an import passes are taken and not modelled.
package star.meshing;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Vector;

import star.common.PartSurface;

public class CadPart extends MeshPart
{
  public CadPart(String name)
  {
    super(name);
  }

  /** Replaces the surfaces and patches with the file's; the part is then not tessellated. */
  public void read(String filename)
  {
    Vector<double[]> read = new Vector<>();
    LinkedHashMap<String, PartSurface> byName = new LinkedHashMap<>();
    try
    {
      for(String line : Files.readAllLines(Paths.get(filename)))
      {
        String[] words = line.trim().split("\\s+");
        if(words[0].isEmpty())
          continue;
        read.add(Arrays.stream(words, 1, 4).mapToDouble(Double::parseDouble).toArray());
        byName.computeIfAbsent(words[0], name -> new PartSurface(name, this)).patches.add(read.size() - 1);
      }
    }
    catch(Exception e)
    {
      throw new IllegalArgumentException("Cannot read " + filename, e);
    }
    points.clear();
    points.addAll(read);
    surfaces.clear();
    surfaces.addAll(byName.values());
    tessellated = false;
  }
}
