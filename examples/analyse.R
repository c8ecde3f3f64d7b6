# R computes a PCA (or an MFA) with FactoMineR and hands the results to the program.
# Run from the repository root, after `mvn -B compile` and
# `mvn -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt`:
#   Rscript examples/analyse.R TABLE.csv [OUT.ser [GROUP_SIZES]]
# TABLE.csv: rows are individuals, first column their names; numeric columns are the
# active variables, text columns illustrative nominal variables.
# GROUP_SIZES (e.g. 3,2,2) splits the numeric columns into MFA groups; the text columns
# then form one more, supplementary, group. Without OUT.ser the window opens.
suppressMessages({ library(FactoMineR); library(rJava) })
args <- commandArgs(trailingOnly = TRUE)
if (length(args) < 1) stop("usage: Rscript examples/analyse.R TABLE.csv [OUT.ser [GROUP_SIZES]]")
sortie <- if (length(args) >= 2 && args[2] != "") args[2] else NA
tailles <- if (length(args) >= 3) as.integer(strsplit(args[3], ",")[[1]]) else NULL

x <- read.csv(args[1], row.names = 1, check.names = FALSE, stringsAsFactors = TRUE)
num <- names(x)[sapply(x, is.numeric)]
txt <- names(x)[sapply(x, is.factor)]
x <- x[, c(num, txt), drop = FALSE]

.jinit(classpath = c("target/classes",
                     strsplit(readLines("target/classpath.txt", warn = FALSE), ":")[[1]]))
D <- function(v) .jarray(as.numeric(v))
vide <- function(k) D(rep(0, k))
g0 <- J("don.Groupe")$getGroupe0()

if (is.null(tailles)) {
  res <- PCA(x, quali.sup = if (length(txt)) seq_along(txt) + length(num), graph = FALSE)
  type <- "PCA"; vars <- res$var; modal <- res$quali.sup
} else {
  if (sum(tailles) != length(num)) stop("the group sizes must add up to the numeric columns")
  noms_gr <- paste0("G", seq_along(tailles))
  res <- MFA(x, group = c(tailles, if (length(txt)) length(txt)),
             type = c(rep("s", length(tailles)), if (length(txt)) "n"),
             name.group = c(noms_gr, if (length(txt)) "texte"),
             num.group.sup = if (length(txt)) length(tailles) + 1, graph = FALSE)
  type <- "MFA"; vars <- res$quanti.var; modal <- res$quali.var.sup
}
k <- ncol(res$ind$coord)
typeAnalyse <- J("don.DonneeParse$TypeAnalyse")$valueOf(type)
d <- .jnew("don/DonneeParse", .jarray(names(x)), as.integer(k), typeAnalyse)
d$setInerties(D(res$eig[1:k, 2]))

# groups (MFA): the active ones, then the text group as supplementary
gr <- list()
if (type == "MFA") {
  for (g in seq_along(noms_gr))
    gr[[noms_gr[g]]] <- .jnew("don/Groupe", noms_gr[g], TRUE, D(res$group$coord[g, ]),
                              D(res$group$cos2[g, ]), D(res$group$contrib[g, ]),
                              as.integer(g), .jnull("java/awt/Color"))
  if (length(txt))
    gr[["texte"]] <- .jnew("don/Groupe", "texte", FALSE, D(res$group$coord.sup[1, ]),
                           D(res$group$cos2.sup[1, ]), vide(k),
                           as.integer(length(noms_gr) + 1), .jnull("java/awt/Color"))
  for (g in gr) d$addGroupe(g)
}

# individuals, with their raw values (numeric columns, in the variables' order) and,
# for an MFA, one partial individual per active group (cos2 of the mean point)
inds <- list()
for (i in rownames(x)) {
  ind <- .jnew("don/IndividuMoyen", i, TRUE, g0, D(res$ind$coord[i, ]), D(res$ind$cos2[i, ]),
               D(res$ind$contrib[i, ]), D(unlist(x[i, num])))
  if (type == "MFA")
    for (g in noms_gr)
      ind$addBranche(.jnew("don/IndividuPartiel", i, TRUE, gr[[g]],
                           D(res$ind$coord.partiel[paste(i, g, sep = "."), ]),
                           D(res$ind$cos2[i, ]), vide(k), D(unlist(x[i, num]))))
  d$addIndividuMoyen(ind)
  inds[[i]] <- ind
}

# continuous variables (correlation circle), in the MFA each in its group
gvar <- if (type == "MFA") rep(noms_gr, tailles) else rep("", length(num))
# the objects by name, as make.names writes it (catdes does)
K <- make.names
conts <- list()
for (v in seq_along(num)) {
  conts[[K(num[v])]] <- .jnew("don/ContinueMoyenne", num[v], TRUE,
                           if (type == "MFA") gr[[gvar[v]]] else g0, D(vars$coord[v, ]),
                           D(vars$cos2[v, ]), D(vars$contrib[v, ]), TRUE)
  d$addContinueMoyenne(conts[[K(num[v])]])
}

# partial axes (MFA): the axes of each group's own analysis, rows "DimN.G"
if (type == "MFA")
  for (a in rownames(res$partial.axes$coord)) {
    g <- sub("^Dim[0-9]+\\.", "", a)
    if (g %in% noms_gr && as.integer(sub("^Dim([0-9]+)\\..*", "\\1", a)) <= k)
      d$addAxePartiel(.jnew("don/AxePartiel", a, TRUE, gr[[g]], D(res$partial.axes$coord[a, ]),
                            D(res$partial.axes$coord[a, ]^2), D(res$partial.axes$contrib[a, ]), TRUE))
  }

# illustrative nominal variables: one ModaliteMoyenne per level, linked to its individuals
ligne <- 0
noms <- list(); mods <- list(); vtests <- list()
for (n in txt) {
  nom <- noms[[K(n)]] <- .jnew("don/Nominale", n)
  for (niv in levels(x[[n]])) {
    ligne <- ligne + 1
    mod <- mods[[K(paste0(n, "=", niv))]] <- .jnew("don/ModaliteMoyenne", nom, niv, FALSE,
                 if (type == "MFA") gr[["texte"]] else g0,
                 D(modal$coord[ligne, ]), D(modal$cos2[ligne, ]), vide(k), 0L)
    vtests[[K(paste0(n, "=", niv))]] <- modal$v.test[ligne, ]
    nom$addModaliteMoyenne(mod)
    for (i in rownames(x)[x[[n]] == niv]) inds[[i]]$addModalite(mod)
  }
  d$addNominale(nom)
}

# descriptions of the axes, continuous variables and modalities (condes, catdes and the
# result's v.test): against a continuous or nominal variable a p-value, signed by the
# direction of the link; against a modality a test value
P <- function(v) .jnew("java/lang/Double", as.numeric(v))
decrire <- function(objet, cd) {
  for (v in rownames(cd$quanti))
    objet$setDescCont(conts[[K(v)]], P(sign(cd$quanti[v, "correlation"]) * cd$quanti[v, "p.value"]))
  for (n in rownames(cd$quali)) objet$setDescNom(noms[[K(n)]], P(cd$quali[n, "p.value"]))
}
for (a in 1:k) {
  axe <- d$getAxe(as.integer(a - 1))
  decrire(axe, condes(cbind(x, .axe = res$ind$coord[, a]), ncol(x) + 1, proba = 1))
  for (m in names(mods)) axe$setDescMod(mods[[m]], P(vtests[[m]][a]))
}
for (v in num) decrire(conts[[K(v)]], condes(x, match(v, names(x)), proba = 1))
for (n in txt) {
  cd <- catdes(x, match(n, names(x)), proba = 1)
  for (niv in levels(x[[n]])) {
    mod <- mods[[K(paste0(n, "=", niv))]]
    q <- cd$quanti[[niv]]
    for (v in rownames(q)) {
      conts[[K(v)]]$setDescMod(mod, P(q[v, "v.test"]))
      mod$setDescCont(conts[[K(v)]], P(sign(q[v, "v.test"]) * q[v, "p.value"]))
    }
    for (o in rownames(cd$category[[niv]])) mod$setDescMod(mods[[K(o)]], P(cd$category[[niv]][o, "v.test"]))
  }
}

d$verifierIntegrite()
if (is.na(sortie)) {
  fenetre <- .jnew("ihm/IHM", d)
  while (fenetre$isDisplayable()) Sys.sleep(0.5)
} else {
  J("outils.Fichier")$serialiser(.jnew("drawing/Registre", d), sortie)
  cat(type, "saved in", sortie, "\n")
}
