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

// mainGUI represents the main graphical user interface for the system.
// This consists of a JFrame on which are embedded a few FlowLayout JPanels holding
// JButtons and text fields, plus FileDialog objects for file selection.
//
// The methods here mainly link the graphical elements of the system together.
// The entire program flow is incorporated into this class - with the exception
// of the consensus and comparison calculations, which are outsourced.
public class mainGUI extends JFrame
{

    FileDialog openFile, saveDup, saveInters;	// Filehandlers for saving and opening files.
    String currDir;				// Contains information about the last directory used for file selection.
    File seqOut;				// Sequencer output file
    int patternChoice = 0;			// Holder for pattern choice variable
    Vector sampleName;			// Vector to hold the names of the samples (NOT numerical). Used by calculation output to name samples.
    Vector nSample = new Vector();//lengths
    Vector _duplicates;		// Vector to hold the duplicates for each sample
    boolean interBoolean = false;// Holds information on whether the interstation option has been chosen or not
    GraphFrame gF;				// Graph of the comparison results
    MatrixConstruct interRes;		// Holds the interstation results of the samples
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    String currentSavedFile;             //The file location of the current file, save or open
    int Graph = 0;
    boolean doneOnce = false;
    double confidenceInterval = 0.50; // user defined confidence interval for comparison function

    private JPanel loadFile;    // Panel to hold file textbox and button
    private JTextField file;    // File name textbox
    private JButton browse;     // Browse button to activate file chooser dialogue
    private JPanel confidenceI; // Panel to hold confidence interval entry box and +/- buttons
    private JButton plus;
    private JButton minus;
    private JTextField cInterval;     // confidence interval entry box
    private JPanel actionButtons;// Panel to hold action buttons
    private JButton duplicates; // The duplicates button that starts the duplicate calculation
    private JButton interstation;  // The interstation button that starts the interstation calculation
    private MenuBar toolB;      // The JFrame's menubar
    private Menu fileMenu;      // The file menu
    private MenuItem restart;    // Restart menuItem
    private MenuItem saveDuplicates;	// Save Consensus menuItem
    private MenuItem saveInterstation;	// Save Comparison menuItem
    private Menu editMenu;      // Edit menu
    
    // Menu items used to allow user to view or edit the seuqencer results
    private MenuItem editDuplicates;
    private MenuItem editInterstation;
    private JButton left;    		// left button for graphical navigation
    private JButton right;    		// right button for graphical navigation
    private JLabel patterns;		// Pattern label
    private JPanel pattern_chooser;	// Panel for buttons and labels
    private Menu graph;			// Graph menu
    private MenuItem barGraph;		// barGraph menuItem
    private MenuItem straightGraph;	// straightGraph menuItem
    
    public mainGUI()
    {
        // Loads the constructor method and necessary components:
        initComponents();

    }

    public void initComponents()
    {
        getContentPane().setLayout(null);

        toolB = new MenuBar();
        // Sets up the necessary elements of the menu bar:
        fileMenu = new Menu("File");
        restart = new MenuItem("Restart Process");
        restart.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent evt)
            {
                restartMenuHandler(evt);
            }
        });
        fileMenu.add(restart);
        saveDuplicates = new MenuItem("Save Consensus");
        saveDuplicates.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                saveDupsMenuHandler(evt);
            }
        });
        saveDuplicates.setEnabled(false);
        saveInterstation = new MenuItem("Save Comparison");
        saveInterstation.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                saveInterMenuHandler(evt);
            }
        });
        saveInterstation.setEnabled(false);
        fileMenu.add(saveDuplicates);
        fileMenu.add(saveInterstation);
        editMenu = new Menu("Results");
        editDuplicates = new MenuItem("Save/Edit Consensus");
        editDuplicates.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent evt)
            {
                editDupsMenuHandler(evt);
            }
        });
        editDuplicates.setEnabled(false);
        editInterstation = new MenuItem("Save/Edit Comparison");
        editInterstation.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent evt)
            {
                editInterMenuHandler(evt);
            }
        });
        editInterstation.setEnabled(false);
        editMenu.add(editDuplicates);
        editMenu.add(editInterstation);
        toolB.add(fileMenu);
        toolB.add(editMenu);
        setMenuBar(toolB);

        loadFile = new JPanel(new FlowLayout());
        loadFile.setBounds(0, 0, 400, 50);
        file = new JTextField("Please enter a file to load", 20);
        file.selectAll();
        file.setEditable(false);
        browse = new JButton("Browse");
        browse.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                browseButtonHandler(evt);
            }
        });
        loadFile.add(file, 0);
        loadFile.add(browse);
        getContentPane().add(loadFile, 0);

        confidenceI = new JPanel(new FlowLayout());
        confidenceI.setBounds(0, 60, 400, 50);
        cInterval = new JTextField("0.5", 3);
        cInterval.selectAll();

        plus = new JButton("+");
        plus.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                plusButtonHandler(evt);
            }
        });
        minus = new JButton("-");
        minus.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                minusButtonHandler(evt);
            }
        });

        confidenceI.add(minus, 0);
        confidenceI.add(cInterval);
        confidenceI.add(plus);
        getContentPane().add(confidenceI, 1);

        actionButtons = new JPanel(new FlowLayout());
        actionButtons.setBounds(0, 120, 400, 50);
        duplicates = new JButton("Consensus");
        duplicates.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                duplicatesButtonHandler(evt);
            }
        });
        duplicates.setEnabled(false);

        interstation = new JButton("Comparison");
        interstation.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent evt)
            {
                interstationButtonHandler(evt);
            }
        });

        interstation.setEnabled(false);
        actionButtons.add(duplicates, 0);
        actionButtons.add(interstation);
        getContentPane().add(actionButtons, 2);

    }

    public void resizeComponents()
    {
        loadFile.setBounds(200, 650, 400, 35);
        confidenceI.setBounds(200, 690, 400, 35);
        actionButtons.setBounds(200, 730, 400, 35);

        if (!doneOnce)
        {
            patterns = new JLabel("Choose Pattern");

            pattern_chooser = new JPanel(new FlowLayout());
            left = new JButton("previous");
            left.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    leftHandler(evt);
                }
            });
            right = new JButton("next");
            right.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    rightHandler(evt);
                }
            });

            pattern_chooser.add(left, 0);
            pattern_chooser.add(patterns);
            pattern_chooser.add(right);
            pattern_chooser.setBounds(200, 600, 400, 35);

            graph = new Menu("Graph");
            barGraph = new MenuItem("Bar Graph");
            barGraph.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    barGraphHandler(evt);
                }
            });
            straightGraph = new MenuItem("Straight Graph");
            straightGraph.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    straightGraphHandler(evt);
                }
            });
            graph.add(barGraph);
            graph.add(straightGraph);

            toolB.add(graph);
            getContentPane().add(pattern_chooser);
        }
        setBounds(200, 50, 800, 820);
    }

    private void browseButtonHandler(ActionEvent evt)
    {
        duplicates.setEnabled(seqOut != null);
        plus.setEnabled(true);
        minus.setEnabled(true);
        openFile = new FileDialog(this, "Open", FileDialog.LOAD);
        openFile.setDirectory(currDir);
	openFile.setVisible(true);
        if (openFile.getFile() == null)
        {
            return;
        }
        currDir = openFile.getDirectory();
        String s = new StringBuffer("" + openFile.getDirectory() + openFile.getFile()).toString();
        file.setText(s);
        seqOut = new File(s);
        duplicates.setEnabled(true);
        patternChoice = 0;
    }

    private void duplicatesButtonHandler(ActionEvent evt)
    {   
        confidenceInterval = Double.parseDouble(cInterval.getText()); // the interval as typed or set by -/+
        interstation.setEnabled(true);//interstation
        duplicates.setEnabled(false);//duplicates
        editDuplicates.setEnabled(true);
        saveDuplicates.setEnabled(true);
        //disable appropriate buttons and menu-items
        browse.setEnabled(false);//file
        plus.setEnabled(false);
        minus.setEnabled(false);
        cInterval.setEditable(false);

        if (seqOut != null)
        {
            // create vectors to hold the names of the samples and the numerical representations of the sample peak data - nSample.
            sampleName = new Vector();

            ReadExcel sequencer = new ReadExcel(seqOut); //pass in file stored in seqOut
            Vector samples = sequencer.readConsensusExcel();//samples

            Vector tempNSamples = new Vector(); //rounded numerical Vector

            // fails early if no samples were read
            Sample firstSample = (Sample) samples.elementAt(0);

            for (int i = 0; i < samples.size(); i++)
            {
                Sample temp = (Sample) samples.elementAt(i);
                sampleName.add(temp.getName()); //add sample names

                Vector v = temp.toConsensusNumericalForm(sequencer.getDupCols()); // Vector 'v' holding n_Samples

                // add the new samples vector to the vector that contains the numerical representations of the samples.
                nSample.add(v.clone());
                tempNSamples.add(v.clone());
            }

            // Define the output files
            File output = new File("output.xls");
            File roundedOutput = new File("roundedOutput.xls");

            WriteExcel we = new WriteExcel(output);
            WriteExcel wre = new WriteExcel(roundedOutput);


            _duplicates = new Vector();
            Vector roundedDups = new Vector();

            if (sequencer.getDupCols() < 4)
            {
                Vector vect = new Vector(0);
                for (int i = 0; i < nSample.size(); i++)
                {
                    vect.add(new MatrixConstruct((Vector) nSample.elementAt(i)));
                }
                we.appendToConsensus(vect, sampleName);
                wre.appendToConsensus(vect, sampleName);
                _duplicates = vect;

            }
            else
            {
                try
                {
                    for (int i = 0; i < nSample.size(); i++)
                    {
                        Consensus dups = new Consensus((Vector) nSample.elementAt(i), confidenceInterval);
                        Consensus dups1 = new Consensus((Vector) tempNSamples.elementAt(i), confidenceInterval);
                       
                        //consensus not rounded and added to _duplicates vector
                        MatrixConstruct tempDups = dups.getConsensusResult();
                        _duplicates.addElement(tempDups);

                        //consensus rounded and added to roundedDups vector
                        MatrixConstruct tempRoundedDups = dups1.getConsensusResult();
                        tempRoundedDups.roundDupsFragLengths(4);
                        tempRoundedDups.perRoundedDupsPeakAreas(4);
                        roundedDups.addElement(tempRoundedDups);
                    }
                    //add _duplicates vector and sampleName vector to the write class - append to Excel file(Output)
                    we.appendToConsensus(_duplicates, sampleName);
                    //add roundedDups vector and sampleName vecctor to the write class - append to roundedOutput.xls which contains rounded fragments
                    wre.appendToConsensus(roundedDups, sampleName);
                }
                catch (IOException e)
                {
               
                }
            }

            interstation.setEnabled(true);
            nSample.removeAllElements();
        }

        System.out.println("Consensus complete");
    }

    private void interstationButtonHandler(ActionEvent evt)
    {   
        editInterstation.setEnabled(true);
        saveInterstation.setEnabled(true);
        interstation.setEnabled(false);

        //Read in File , store in an ReadExcel object
        File input = new File("output.xls");
        ReadExcel comparison = new ReadExcel(input);

        //send input excel file to get read, returns interS
        //pass interS to interSample
        //interSample to equalize the sample
        Vector interS = comparison.readComparisonExcel();
        Sample interSample = (Sample) interS.elementAt(0);
        Vector v2 = interSample.toComparisonNumericalForm(comparison.getColumns());

        //store the results of our comparison 
        MatrixConstruct res = new MatrixConstruct(0, 0);

        //pass interstation rows,cols from input file to comparison class
        try
        {
            Comparison i = new Comparison(v2, confidenceInterval);
            res = i.getComparisonResults();
            res.roundFragLengths(4);
            res.perRoundedPeakAreas(4);
        }
        catch (IOException e)
        {

        }

        WriteExcel write = new WriteExcel(new File("Sequencer Output.xls"));
        write.appendToComparison(res, sampleName);
        v2.removeAllElements();

        if (!interBoolean)
        {
            gF = new GraphFrame(res);
        }
        else
        {
            gF.setMatrix(res);
            gF.setPatternChooser(patternChoice);
        }

        //Analyze the output of the comparison
        MatrixConstruct iAnalysis = res.comparisonBinaryAnalysis();
        iAnalysis.findPatterns();

        gF.setSize(793, 700);
        gF.setBounds(50, 20, 700, 562);
        this.setSize(920, 900);
        resizeComponents();
        doneOnce = true;
        getContentPane().add(gF);
        // Revalidate the frame layout
        validate();
        gF.init();
        interBoolean = true;
        interRes = res;
        System.out.println("Comparison complete");
    }

    private void restartMenuHandler(ActionEvent evt)
    {
        // Enables the initial button set up:
        browse.setEnabled(true);
        cInterval.setEditable(true);
        plus.setEnabled(true);
        minus.setEnabled(true);
        duplicates.setEnabled(false);
        interstation.setEnabled(false);
        editDuplicates.setEnabled(false);
        editInterstation.setEnabled(false);
        saveDuplicates.setEnabled(false);
        saveInterstation.setEnabled(false);
    }

    private void saveDupsMenuHandler(ActionEvent evt)
    {
        //Saves a file for the duplicate results with the given name.
        saveDup = new FileDialog(this, "Save Duplicates", FileDialog.SAVE);
        saveDup.setDirectory(currDir);
	saveDup.setVisible(true);
        // dialog was cancelled
        if (saveDup.getFile() == null)
        {
            return;
        }
        currDir = saveDup.getDirectory();
        currentSavedFile = new StringBuffer("" + saveDup.getDirectory() + saveDup.getFile()).toString();
        File f = new File(currentSavedFile);
        WriteExcel writeDups = new WriteExcel(f);
        writeDups.appendToConsensus(_duplicates, sampleName);
    }

    private void saveInterMenuHandler(ActionEvent evt)
    {
        // saves a file with interstation information.
        saveInters = new FileDialog(this, "Save Interstation", FileDialog.SAVE);
        saveInters.setDirectory(currDir);
	saveInters.setVisible(true);
        // dialog was cancelled
        if (saveInters.getFile() == null)
        {
            return;
        }
        currDir = saveInters.getDirectory();
        String s = new StringBuffer("" + saveInters.getDirectory() + saveInters.getFile()).toString();
        File f = new File(s);
        WriteExcel writeInterstation = new WriteExcel(f);
        writeInterstation.appendToComparison(interRes, sampleName);
        System.out.println("Saved");
    }

    private void editDupsMenuHandler(ActionEvent evt)
    {
        // opens the last saved file via explorer for editing. If nothing has been saved, roundedOutput.xls is opened instead.
        String[] command = new String[2];
        command[0] = "explorer";
        if (currentSavedFile == null)
        {
            command[1] = "roundedOutput.xls";
        }
        else
        {
            command[1] = currentSavedFile;
        }

        try
        {
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        }
        catch (IOException e){}
    }

    private void editInterMenuHandler(ActionEvent evt)
    {
        // opens the last saved file via explorer for editing. If nothing has been saved, Sequencer Output.xls is opened instead.
        String[] command = new String[2];
        command[0] = "explorer";

        if (currentSavedFile == null)
        {
            command[1] = "Sequencer Output.xls";
        }
        else
        {
            command[1] = currentSavedFile;
        }

        try
        {
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        }
        catch (IOException e){}
    }

    private void leftHandler(ActionEvent evt)
    {
        if (patternChoice > 0)
        {
            patternChoice--;
            gF.setPatternChooser(patternChoice);
        }
    }

    private void rightHandler(ActionEvent evt)
    {
        patternChoice++;
        gF.setPatternChooser(patternChoice);
    }

    private void barGraphHandler(ActionEvent evt)
    {
        Graph = 1;
        barGraph.setEnabled(false);
        straightGraph.setEnabled(true);
        gF.setGraph(Graph);
        left.setEnabled(true);
        right.setEnabled(true);
    }

    private void straightGraphHandler(ActionEvent evt)
    {
        Graph = 0;
        straightGraph.setEnabled(false);
        barGraph.setEnabled(true);
        gF.setGraph(Graph);
        left.setEnabled(false);
        right.setEnabled(false);
    }

    public void plusButtonHandler(ActionEvent evt)
    {
        confidenceInterval = Double.parseDouble(cInterval.getText());
        confidenceInterval += 0.01;
        int precision;
        if (confidenceInterval < 1)
        {
            precision = 2;
        }
        else if (confidenceInterval >= 1 && confidenceInterval < 10)
        {
            precision = 3;
        }
        else
        {
            precision = 4;
        }
        BigDecimal bD = new BigDecimal(confidenceInterval, new MathContext(precision));
        cInterval.setText(bD.toPlainString());

    }

    public void minusButtonHandler(ActionEvent evt)
    {
        confidenceInterval = Double.parseDouble(cInterval.getText());
        if (confidenceInterval > 0)
        {
            confidenceInterval -= 0.01;
            int precision;
            if (confidenceInterval < 1)
            {
                precision = 2;
            }
            else if (confidenceInterval >= 1 && confidenceInterval < 10)
            {
                precision = 3;
            }
            else
            {
                precision = 4;
            }
            BigDecimal bD = new BigDecimal(confidenceInterval, new MathContext(precision));
            cInterval.setText(bD.toPlainString());

        }

    }

    public static void main(String[] args)
    {
        System.out.println("T-Align: A tool for the comparison of multiple terminal\nrestriction fragment length polymorphism profiles");
        System.out.println("Authors: Author One, Author Two, Author Three,\nAuthor Four, Author Five, Author Six");
        mainGUI talignGUI = new mainGUI();
        talignGUI.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        talignGUI.setBounds(400, 300, 400, 250);        // x coordinate, y coordinate, width, height
        talignGUI.setResizable(false);
        talignGUI.setVisible(true);
    }
}
