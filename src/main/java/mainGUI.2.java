import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class mainGUI extends JFrame{
	FileDialog openFile, saveDup, saveInters;
	String currDir;
	File seqOut;
	int patternChoice=0;
	Vector sampleName;
	Vector nSample = new Vector();
	Vector _duplicates;
	boolean interBoolean=false;
	
	GraphFrame gF;
	
	MatrixConstruct interRes;
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	String currentSavedFile;
	int Graph=0;
	boolean doneOnce=false;
	double confidenceInterval = 0.50;
	public mainGUI(){
		initComponents();
	}
	public void initComponents(){
		getContentPane().setLayout(null);
		
		// Tool Bar Menus
		toolB = new MenuBar();
		fileMenu = new Menu("File");
		saveDuplicates = new MenuItem("Save Consensus");
			saveDuplicates.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent evt){
					saveDupsMenuHandler(evt);
				}
			});
		saveInterstation = new MenuItem("Save Comparison");
			saveInterstation.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent evt){
					saveInterMenuHandler(evt);
				}
			});
		fileMenu.add(saveDuplicates);
		fileMenu.add(saveInterstation);
		
		editMenu = new Menu("Edit");
		editDuplicates = new MenuItem("Save/Edit Consensus");
			editDuplicates.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent evt){
					editDupsMenuHandler(evt);
				}
			});
		editInterstation = new MenuItem("Save/Edit Comparison");
			editInterstation.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent evt){
					editInterMenuHandler(evt);
				}
			});
		editMenu.add(editDuplicates);
		editMenu.add(editInterstation);
		
		toolB.add(fileMenu);
		toolB.add(editMenu);
		
		setMenuBar(toolB);
		//end Tool Bar Menus
				
		loadFile = new JPanel(new FlowLayout());
			loadFile.setBounds(0,0,400,50);
		file = new JTextField("Please enter a file to load", 20);
			file.selectAll();
		browse = new JButton("Browse");
			browse.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent evt){
					browseButtonHandler(evt);
				}	
			});
		loadFile.add(file,0);
		loadFile.add(browse);
		
		getContentPane().add(loadFile,0);
		
		confidenceI = new JPanel(new FlowLayout());
			confidenceI.setBounds(0,60,400,50);
		cInterval = new JTextField("0.5", 3);
			cInterval.selectAll();
		plus = new JButton("+");
			plus.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent evt){
					plusButtonHandler(evt);
				}
			});
		minus = new JButton("-");
			minus.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent evt){
					minusButtonHandler(evt);
				}
			});
			
		confidenceI.add(minus,0);
		confidenceI.add(cInterval);
		confidenceI.add(plus);
		
		getContentPane().add(confidenceI,1);
		
		// Action Buttons
		actionButtons = new JPanel(new FlowLayout());
			actionButtons.setBounds(0,120,400,50);
		duplicates = new JButton("Duplicates");
			duplicates.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent evt){
					duplicatesButtonHandler(evt);
				}	
			});
		interstation = new JButton("Interstation");
			interstation.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent evt){
					interstationButtonHandler(evt);
				}	
			});
			
		actionButtons.add(duplicates,0);
		actionButtons.add(interstation);
		
		getContentPane().add(actionButtons,2);
		
		
	}
	
	public void resizeComponents(){
		loadFile.setBounds(200, 650, 400, 35);
		confidenceI.setBounds(200, 690, 400, 35);
		actionButtons.setBounds(200,730, 400,35);
		
		if(!doneOnce){
			patterns = new JLabel("Choose Pattern");
			
			pattern_chooser = new JPanel(new FlowLayout());
			left = new JButton("previous");
			left.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent evt){
					leftHandler(evt);
				}
			});
			right = new JButton("next");
			right.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent evt){
					rightHandler(evt);
				}
			});
			
			pattern_chooser.add(left,0);
			pattern_chooser.add(patterns);
			pattern_chooser.add(right);
			pattern_chooser.setBounds(200, 600, 400, 35);
		
			graph = new Menu("Graph");
			barGraph = new MenuItem("Bar Graph");
				barGraph.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent evt){
						barGraphHandler(evt);
					}
				});
			straightGraph = new MenuItem("Straight Graph");
				straightGraph.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent evt){
						straightGraphHandler(evt);
					}
				});
			graph.add(barGraph);
			graph.add(straightGraph);
		
			toolB.add(graph);
			getContentPane().add(pattern_chooser);
		}
		setBounds(200,50,800,820);
	}
	
	private void browseButtonHandler(ActionEvent evt){
		plus.setEnabled(true);
		minus.setEnabled(true);
		openFile = new FileDialog(this, "Open", FileDialog.LOAD);
		openFile.setDirectory(currDir);
		openFile.setVisible(true);
		if(openFile.getFile()==null){
			return;
		}
		currDir = openFile.getDirectory();
		String s = (openFile.getDirectory())+(openFile.getFile());
		file.setText(s);
		seqOut = new File(s);
		duplicates.setEnabled(true);
		interstation.setEnabled(true);
		patternChoice=0;
	}
	
	private void duplicatesButtonHandler(ActionEvent evt){
		plus.setEnabled(false);
		minus.setEnabled(false);
		if(seqOut!=null){
			saveDuplicates.setEnabled(true);
			sampleName = new Vector();
			ReadExcel sequencer = new ReadExcel(seqOut);
			Vector samples = sequencer.readConsensusExcel();
			
			Vector tempNSamples = new Vector();

			Sample v = (Sample)samples.elementAt(0);
			
			for(int i=0;i<samples.size();i++){
				Sample temp = (Sample)samples.elementAt(i);
				sampleName.add(((Sample)samples.elementAt(i)).getName());
				System.out.println(sequencer.getDupCols());
				Vector v1 = temp.toConsensusNumericalForm(sequencer.getDupCols());
				System.out.println(v1);
				nSample.add(v1.clone());
				tempNSamples.add((Vector)v1.clone());
			}
			File output = new File("output.xls");
			File roundedOutput = new File("roundedOutput.xls");
			
			WriteExcel we = new WriteExcel(output);
			WriteExcel wre = new WriteExcel(roundedOutput);
			_duplicates = new Vector();
			Vector roundedDups = new Vector();
	
			if(sequencer.getDupCols()<4){
				Vector vect = new Vector(0);
				for(int i=0;i<nSample.size();i++){
					vect.add(new MatrixConstruct((Vector)nSample.elementAt(i)));
				}
				we.appendToConsensus(vect, sampleName);
				wre.appendToConsensus(vect, sampleName);
			}
			else{	
				try{
					for(int i=0;i<nSample.size();i++){
						Consensus dups = new Consensus((Vector)nSample.elementAt(i),confidenceInterval);
						
						Consensus dups1= new Consensus((Vector)tempNSamples.elementAt(i), confidenceInterval);
						
						MatrixConstruct tempDups = dups.getConsensusResult();
						_duplicates.addElement(tempDups);
						
						MatrixConstruct tempRoundedDups = dups1.getConsensusResult();
						tempRoundedDups.roundDupsFragLengths(4);
						tempRoundedDups.perRoundedDupsPeakAreas(4);
						roundedDups.addElement(tempRoundedDups);
							
					}
					we.appendToConsensus(_duplicates,sampleName);
					wre.appendToConsensus(roundedDups, sampleName);
				}
				catch(IOException e){
				}
			}
			
			interstation.setEnabled(true);
			nSample.removeAllElements();
		}
	}
	
	private void interstationButtonHandler(ActionEvent evt){
		
		
		saveInterstation.setEnabled(true);
		File input = new File("output.xls");
		ReadExcel interstation = new ReadExcel(input);
		Vector interS = interstation.readComparisonExcel();
		
		Sample interSample = (Sample)interS.elementAt(0);
		
		System.out.println(interstation.getColumns() + " cols");
		
		Vector v2 = interSample.toComparisonNumericalForm(interstation.getColumns());
		for(int n=0;n<v2.size();n++){
			System.out.print(v2.elementAt(n) + " ");
			System.out.println();
		}	
			
		MatrixConstruct res = new MatrixConstruct(0,0);
		try {
			Comparison i= new Comparison(v2, confidenceInterval);
			res = i.getComparisonResults();
			res.printMatrix();
			res.roundFragLengths(4);
			res.perRoundedPeakAreas(4);
		}catch (IOException e){}
	
		WriteExcel write = new WriteExcel(new File("Sequencer Output.xls"));
		write.appendToComparison(res, sampleName);
		
		v2.removeAllElements();
		
		if(!interBoolean)
			gF = new GraphFrame(res);
		else
			gF.setMatrix(res);

		MatrixConstruct iAnalysis = res.comparisonBinaryAnalysis();
		iAnalysis.findPatterns();
					
		gF.setSize(793,700);
		gF.setBounds(50, 20, 700, 562);
		this.setSize(920, 900);
		resizeComponents();
		doneOnce=true;
		getContentPane().add(gF);
		validate();
		gF.init();
		interBoolean=true;
		interRes = res;
	
	}
	
	private void leftHandler(ActionEvent evt){
		if(patternChoice>0){
			patternChoice--;
			gF.setPatternChooser(patternChoice);
		System.out.println("left");
		}
	}
	
	private void rightHandler(ActionEvent evt){
		System.out.println("before " + patternChoice);
		patternChoice++;
		System.out.println("after " + patternChoice );
		gF.setPatternChooser(patternChoice);	
		System.out.println("right");
	}
	
	
	private void saveDupsMenuHandler(ActionEvent evt){
		saveDup = new FileDialog(this, "Save Duplicates", FileDialog.SAVE);
		saveDup.setDirectory(currDir);
		saveDup.setVisible(true);
		// dialog was cancelled
		if(saveDup.getFile()==null){
			return;
		}
		currDir = saveDup.getDirectory();
		currentSavedFile = (saveDup.getDirectory())+(saveDup.getFile());
		File f = new File(currentSavedFile);
		WriteExcel writeDups = new WriteExcel(f);
		writeDups.appendToConsensus(_duplicates, sampleName);
	}
	
	private void saveInterMenuHandler(ActionEvent evt){
		saveInters = new FileDialog(this, "Save Interstation", FileDialog.SAVE);
		saveInters.setDirectory(currDir);
		saveInters.setVisible(true);
		// dialog was cancelled
		if(saveInters.getFile()==null){
			return;
		}
		currDir = saveInters.getDirectory();
		String s = (saveInters.getDirectory())+(saveInters.getFile());
		File f = new File(s);
		WriteExcel writeInterstation = new WriteExcel(f);
		writeInterstation.appendToComparison(interRes, sampleName);
		System.out.println("Saved");
	}
	
	private void editDupsMenuHandler(ActionEvent evt){
		String [] command = new String[2];
		command[0] = "explorer";
		if(currentSavedFile==null)
			command[1] = "roundedOutput.xls";
		else
			command[1] = currentSavedFile;
		try {
			Runtime runtime = Runtime.getRuntime();
			runtime.exec(command);
		} catch (IOException e) {}
	}
	
	private void editInterMenuHandler(ActionEvent evt){
		String [] command = new String[2];
		command[0] = "explorer";
		if(currentSavedFile==null)
			command[1] = "Sequencer Output.xls";
		else
			command[1] = currentSavedFile;
		try {
			Runtime runtime = Runtime.getRuntime();
			runtime.exec(command);
		} catch (IOException e) {}
	}	
	
	private void barGraphHandler(ActionEvent evt){
		Graph=1;
		barGraph.setEnabled(false);
		straightGraph.setEnabled(true);
		gF.setGraph(Graph);
		left.setEnabled(true);
		right.setEnabled(true);
	}
	
	private void straightGraphHandler(ActionEvent evt){
		Graph=0;
		straightGraph.setEnabled(false);
		barGraph.setEnabled(true);
		gF.setGraph(Graph);
		left.setEnabled(false);
		right.setEnabled(false);
	}
	
	public void plusButtonHandler(ActionEvent evt){
		confidenceInterval+=0.01;
		int precision;
		if(confidenceInterval<1.0)
			precision=2;
		else if(confidenceInterval>=1.0 && confidenceInterval<10)
			precision=3;
		else
			precision=4;
		BigDecimal bD = new BigDecimal(confidenceInterval, new MathContext(precision));
		cInterval.setText(bD.toPlainString());
	}
	
	public void minusButtonHandler(ActionEvent evt){
		if(confidenceInterval>0.00){
			confidenceInterval-=0.01;
		
			int precision;
			if(confidenceInterval<1.0)
				precision=2;
			else if(confidenceInterval>=1.0 && confidenceInterval<10)
				precision=3;
			else
				precision=4;
			BigDecimal bD = new BigDecimal(confidenceInterval, new MathContext(precision));
			cInterval.setText(bD.toPlainString());
		}
	}
	
	public static void main(String [] arg){
		mainGUI talignGUI = new mainGUI();
		talignGUI.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
		talignGUI.setBounds(400,300,400,250);
		talignGUI.setResizable(false);
		talignGUI.setVisible(true);
	}
	
	
	//VARIABLES
	
	//Load File Components
	private JPanel loadFile;
	private JTextField file;
	private JButton browse;
	
	//Confidence Interval Components
	private JPanel confidenceI;
	private JButton plus, minus;
	private JTextField cInterval;
	
	//Action Buttons
	private JPanel actionButtons;
	private JButton duplicates, interstation;
	
	//Tool Bar menus
	private MenuBar toolB;
	private Menu fileMenu;
		private MenuItem saveDuplicates, saveInterstation;
	private Menu editMenu;
		private MenuItem editDuplicates, editInterstation;
		
	//Graph
	private JButton left, right;
	private JLabel patterns;
	private JPanel pattern_chooser;
	
	private Menu graph;
		private MenuItem barGraph, straightGraph;
			

}
