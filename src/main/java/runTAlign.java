/*
 * Reads samples from the spreadsheet named by the first argument and reduces each one's duplicate
 * columns to a matrix. It writes these to output.xls, reads that file back for a 0.50 comparison,
 * then writes rounded results and a bar graph.
 */
import java.io.File;
import java.io.IOException;
import java.util.Vector;

public class runTAlign {
	
static MatrixConstruct res;	
	
	public static void main (String [] arg) throws IOException {
		ReadExcel sequencer = new ReadExcel(new File(arg[0]));
		Vector samples = sequencer.readConsensusExcel();
		Vector sampleName = new Vector();
		Vector dups = new Vector();
		for(int i=0;i<samples.size();i++){
			Sample s = (Sample)samples.elementAt(i);
			sampleName.add(s.getName());
			Vector v = s.toConsensusNumericalForm(sequencer.getDupCols());
			// With fewer than four duplicate columns the raw matrix is kept and the consensus step
			// is skipped.
			if(sequencer.getDupCols()<4)
				dups.add(new MatrixConstruct(v));
			else
				dups.add(new Consensus(v, 0.50).getConsensusResult());
		}
		new WriteExcel(new File("output.xls")).appendToConsensus(dups, sampleName);
		// This reads back the file written just above, so that write must come first.
		ReadExcel comparison = new ReadExcel(new File("output.xls"));
		Sample interSample = (Sample)comparison.readComparisonExcel().elementAt(0);
		res = new Comparison(interSample.toComparisonNumericalForm(comparison.getColumns()), 0.50).getComparisonResults();
		res.roundFragLengths(4);
		res.perRoundedPeakAreas(4);
		new WriteExcel(new File("Sequencer Output.xls")).appendToComparison(res, sampleName);
		new DrawImage(res).writeImage(new File("bar_graph.png"));
	}
}
