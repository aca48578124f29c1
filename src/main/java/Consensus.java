/*
 * Reads a table whose columns come in (size, area) pairs, scales it with divByCol using the column
 * sums, and flattens every pair into one list of (value, area, pair number) rows. After quicksort
 * the list is walked once to group values lying within confidenceI of a running mean into bins,
 * taking at most one entry from each pair per bin. A second pass matches the raw sizes of every
 * pair against those bin values and records each pair's area per bin. Only bins that matched in
 * both of the first two pairs reach the result, with the mean of their two areas.
 */
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

public class Consensus
{
  /**
   * Result set at the end of the constructor: column 1 holds the bin value and column 2 the
   * averaged area; rows for bins that failed the two-pair test keep whatever MatrixConstruct holds
   * for unset cells.
   */
  MatrixConstruct consensus;


  /**
   * Expects v to hold an even number of columns, each odd column a size and the column after it
   * the matching area.
   */
  public Consensus( Vector v, double confidenceI )
    throws FileNotFoundException, IOException
  {
      int count   = 0;
      int column  = 0;
      int bignumbin = 0;
      int register = 0;
      int force   = 0;
      int skip    = 0;
      int site    = 1;
      
      double minbin = 0.0;
      double avebin = 0.0;
      int numbin    = 0;

      MatrixConstruct bacnew = new MatrixConstruct( v );
      int colCount = bacnew.getNoOfColumns();
      int rowCount = bacnew.getNoOfRows();

      // one row per (size, area) column pair of every input row
      int matlong   = rowCount * colCount / 2;
      // Columns are: scaled value, scaled area, and the 1-based pair number the entry came from.
      MatrixConstruct baclong = new MatrixConstruct( matlong, 3 );

      Vector sumbac = bacnew.sumCols();
      // The binning pass works on these scaled values, while the matching pass further down reads
      // the unscaled bacnew.
      MatrixConstruct divided = new MatrixConstruct( bacnew.divByCol( sumbac ) );

      // Steps over odd columns only, so column ends equal to the number of pairs.
      for ( int i = 1; i <= colCount; i += 2 )
      {
          column = column + 1;
          for ( int j = 1; j <= rowCount; j++ )
          {
              count++;
              baclong.replaceEl(count, 1,divided.getEl(i, j));
              baclong.replaceEl(count, 2,divided.getEl(i + 1, j));
              baclong.replaceEl(count, 3, column);
          }
      }

      baclong = baclong.quicksort( matlong, baclong );

      // A 1.0 here marks a sorted row as used, either because it is not positive or because it was
      // already merged into a bin.
      double[] chkarray = new double[matlong];
      for ( int i = 0; i < matlong; i++ )
          chkarray[i] = 0.0;

      count = 1;

      // Vector.add(index, value) inserts rather than overwrites, so each stored bin pushes the 20
      // starting zeros back and the first bignumbin entries are always the bins.
      Vector finlong = new Vector();
      for ( int i = 0; i < 20; i++ )
          finlong.add( i, new Double( 0.0 ) );

      int colarraySize = column + 1;
      // Holds the pair numbers already taken by the bin being built, so that one bin never takes
      // two entries from the same pair.
      double[] colarray = new double[colarraySize];
      for ( int i = 0; i < colarraySize; i++ )
          colarray[i] = 0.0;

      // count ends one past the number of non-positive values; starting at row count skips them
      // only when they are the first rows of the sorted list.
      for ( int i = 1; i <= matlong; i++ )
      {
          if ( baclong.elementAtMat( i,1) <= 0 )
          {
              count++;
              chkarray[i - 1] = 1.0;
          }
      }

      minbin = baclong.elementAtMat( count, 1 );
      avebin = baclong.elementAtMat( count, 1 );
      numbin = 1;

      for ( int i = count; i <= matlong; i++ )
      {
          if ( i == matlong )
          {
              // The final row closes a bin only when the value read here reaches the previous bin
              // plus confidenceI.
              if ( baclong.elementAtMat( i, 1 ) >= ((Double)finlong.elementAt( bignumbin-1 ) ).doubleValue() + confidenceI )
              {
                  double finave = avebin / numbin;
                  bignumbin++;
                  finlong.add( bignumbin-1, new Double( finave ) );
              }
          }
          else if ( chkarray[i-1] == 1 )
          {
              if ( register == 1 && force == 1 )
              {
                  double finave = avebin / numbin;
                  bignumbin++;
                  finlong.add( bignumbin-1, new Double( finave ) );
                  numbin = 1;
                  avebin = baclong.elementAtMat( i+1,1 );
                  minbin = baclong.elementAtMat( i+1,1 );
                  for ( int counter = 1; counter <= column; counter++ )
                      colarray[counter-1] = 0;
              }
              register = 0;
          }
          else if ( chkarray[i-1] == 0 )
          {
              // At this point avebin is the value of row i and numbin is 1. With confidenceI 0.5
              // and values 10.0 (pair 1), 10.2 (pair 2), 10.3 (pair 1): 10.2 is at most 10.5 and
              // joins (sum 20.2, count 2); 10.3 is at most 10.1 + 0.5 but is skipped because pair
              // 1 is already in the bin. The bin is then stored as 10.1.
              if (baclong.elementAtMat(i + 1,1) <= avebin/numbin+confidenceI )
              {
                  colarray[0] = baclong.elementAtMat( i,3 );
                  for ( int k = 1; k <= column * 2 - 1; k++ )
                  {
                      if ( i + k <= matlong )
                      {
                          if (baclong.elementAtMat( i+k,1 ) <= avebin/numbin+confidenceI )
                          {
                              force = 1;
                              // The threshold uses the current running mean, so every entry that
                              // joins shifts the window for the rows after it.
                              for ( int p = 1; p <= colarraySize; p++ )
                              {
                                  if ( baclong.elementAtMat(i + k, 3) == colarray[p - 1] )
                                      skip = 1;
                              }
                              if ( skip == 0 && chkarray[i + k - 1] == 0 )
                              {
                                  site++;
                                  avebin += baclong.elementAtMat(i + k,1);
                                  numbin++;
                                  chkarray[i + k - 1] = 1.0;
                                  colarray[site-1] = baclong.elementAtMat( i + k, 3 );
                                  register = 1;
                              }
                              skip = 0;
                          }
                      }
                  }
                  site = 1;
              }
              else
              {
                  // The next value lies farther than confidenceI from this one, so row i becomes a
                  // bin of its own with its value unchanged.
                  bignumbin++;
                  finlong.add( bignumbin - 1, new Double( baclong.elementAtMat(i, 1) ) );
                  numbin = 1;
                  avebin = baclong.elementAtMat(i + 1, 1);
                  minbin = baclong.elementAtMat(i + 1, 1);
                  for ( int p = 1; p <= column; p++ )
                      colarray[p - 1] = 0;
              }
          }

          // force is set whenever a look-ahead row fell inside the window; the bin is closed here
          // and the running values are restarted from the next row.
          if ( force == 1 )
          {
              double finave = avebin / numbin;
              bignumbin++;
              finlong.add( bignumbin-1, new Double( finave ) );
              numbin = 1;
              avebin = baclong.elementAtMat( i+1,1 );
              minbin = baclong.elementAtMat( i+1,1 );
              for ( int p = 1; p <= column; p++ )
                  colarray[p-1] = 0;
              force = 0;
          }
          chkarray[i-1] = 1.0;
          // Reloads the running value from the next row for the following iteration; the guard
          // keeps the read within matlong.
          if ( i+1 <= matlong )
          {
              avebin = baclong.elementAtMat( i+1,1 );
              minbin = baclong.elementAtMat( i+1,1 );
          }

      }
      
      count  = 1;
      int skipj  = 0;
      int tag    = 0;
      int loc    = 0;
      
      // Flags input cells already assigned to a bin, so that a size is claimed by the first bin
      // that matches it.
      MatrixConstruct bacchk = new MatrixConstruct( rowCount+1,colCount);
      
      // One column for the bin value plus one per pair; for example, 4 input columns give 3.
      double columnsAllowed = colCount * 0.5 + 1;
      MatrixConstruct finalbac = new MatrixConstruct( bignumbin, (int) columnsAllowed );
      MatrixConstruct dupout = new MatrixConstruct( bignumbin,2);

      for ( int i = 1; i <= bignumbin; i++ )
          finalbac.replaceEl( i, 1, ( (Double)finlong.elementAt( i-1 ) ).doubleValue() );

      for ( int i=1; i <= colCount; i += 2 )
      {
          count = count + 1;
          for ( int j = 1; j <= bignumbin; j++ )
          {
              if ( j < bignumbin )
              {
                  for ( int k = 1; k <= rowCount; k++ )
                  {
                      // A size s matches bin b when s - confidenceI <= b <= s + 1. With b = 100
                      // and confidenceI 0.5, sizes from 99 to 100.5 match. When several rows match
                      // the same bin, the last one's area stays.
                      if ( ( (Double)finlong.elementAt( j-1 ) ).doubleValue() <= bacnew.elementAtMat(k,i) + 1
                              && ((Double)finlong.elementAt( j-1 ) ).doubleValue() >= bacnew.elementAtMat(k,i) - confidenceI )
                      {
                          if ( bacchk.elementAtMat(k,i) == 0 )
                          {
                              bacchk.replaceEl(k, i, 1.0);
                              finalbac.replaceEl(j, count, bacnew.elementAtMat(k, i + 1));
                              bacnew.replaceEl(k, i, 0.0);
                          }
                      }
                  }
              }

              // The last bin writes areas without flagging them in bacchk, so it can also take
              // sizes that no earlier bin claimed.
              if ( j == bignumbin )
              {
                  for ( int k = 1; k <= rowCount; k++ )
                  {
                      if ( ( (Double)finlong.elementAt( j-1 ) ).doubleValue() <= bacnew.elementAtMat(k,i) + 1
                              && ((Double)finlong.elementAt( j-1 ) ).doubleValue() >= bacnew.elementAtMat(k,i) - confidenceI )
                      {
                          if ( bacchk.elementAtMat(k,i) == 0 )
                          {
                              finalbac.replaceEl(j, count, bacnew.elementAtMat(k, i + 1));
                          }
                      }
                  }
              }
              loc = 0;
          }
      }
      // Keeps a bin only when both the first and the second pair have an area for it; for example,
      // areas 0.2 and 0.4 give a dupout row of (bin, 0.3).
      for (int i = 1; i <= bignumbin; i++)
      {
          if ( finalbac.elementAtMat(i, 2) == 0 )
            finalbac.replaceEl(i, 3, 0.0);
          else if ( finalbac.elementAtMat(i, 3) == 0 )
            finalbac.replaceEl(i, 2, 0.0);
          else
          {
            dupout.replaceEl(i, 1, finalbac.elementAtMat(i, 1));
            dupout.replaceEl(i, 2, (finalbac.elementAtMat(i, 2) + finalbac.elementAtMat(i, 3)) * 0.5);
          }
      }
      consensus = dupout;
  }

  public MatrixConstruct getConsensusResult()
  {
    return consensus;
  }

}
